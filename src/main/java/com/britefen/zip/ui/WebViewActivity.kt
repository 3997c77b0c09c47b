/*
 * Hosts FeedBackWebViewFragment. It applies shared-axis transitions, sets the layout and
 * background colour, and forwards the WebViewModel from the intent to the fragment under the same
 * key. It closes itself with a transition when the fragment reports back.
 */
package com.britefen.zip.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.solveno.common.webview.FeedBackWebViewFragment
import com.solveno.common.webview.WebViewModel
import com.britefen.zip.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.common.setupSharedAxisTransitions

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        this.setupSharedAxisTransitions()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view)
        val backgroundColor = ContextCompat.getColor(this, R.color.background)
        window?.setBackgroundDrawable(ColorDrawable(backgroundColor))

        // If the intent or the extra is missing, the !! throws NullPointerException and the
        // activity does not start.
        val settings: WebViewModel =
            intent?.getParcelableExtra<WebViewModel>(
                "FEED_BACK_SCREEN_TYPE",
            )!!
        val fragment =
            FeedBackWebViewFragment().apply {
                arguments =
                    Bundle().apply {
                        putParcelable("FEED_BACK_SCREEN_TYPE", settings)
                    }
            }
        // finishAfterTransition lets the exit transition play before the activity closes.
        fragment.onBackAction = { finishAfterTransition() }

        // Because savedInstanceState is not checked, each onCreate, including after recreation,
        // replaces the fragment with a new one tagged by its class's simple name.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.webview_fragment_container,
                fragment,
                FeedBackWebViewFragment::class.simpleName,
            ).commit()
    }
}
