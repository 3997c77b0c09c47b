/*
 * Shows FeedBackWebViewFragment for a WebViewModel taken from the intent, passes the model on as
 * the fragment's argument under the same key, and tints the container for HaircutAd models.
 */
package com.solveno.common.webview

import android.os.Bundle
import android.widget.FrameLayout
import com.solveno.common.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.common.setupSharedAxisTransitions

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedAxisTransitions()
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_web_view, null, false))

        // The !! throws if the extra is missing, so callers must always put a WebViewModel under
        // this key.
        val webModel = intent?.getParcelableExtra<WebViewModel>("FEED_BACK_SCREEN_TYPE")!!


        val container = findViewById<FrameLayout>(R.id.container)

        // 设置背景色
        if (container != null && webModel is WebViewModel.HaircutAd) {
            container.setBackgroundResource(R.color.haircut_背景)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                FeedBackWebViewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("FEED_BACK_SCREEN_TYPE", webModel)
                    }


                    // Once web history is exhausted, the fragment's back handling calls this
                    // instead of the navigation controller, which closes the activity rather than
                    // popping a navigation back stack.
                    onBackAction = {
                        finishAfterTransition()
                    }
                },
                FeedBackWebViewFragment::class.simpleName,
            ).commit()
    }
}
