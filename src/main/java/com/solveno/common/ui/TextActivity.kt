/*
 * Displays a title and text body from the launching intent by copying its two string extras into a
 * new TextFragment's arguments; the fragment renders them.
 */
package com.solveno.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solveno.common.R
import app.ui.common.setupSharedAxisTransitions

class TextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedAxisTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // Missing extras become empty strings, so the fragment always receives non-null values.
        val title = intent?.getStringExtra("TITLE_KEY") ?: ""
        val content = intent?.getStringExtra("CONTENT_KEY") ?: ""


        // This runs on every onCreate, so a recreated activity replaces any restored fragment with
        // a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                TextFragment().apply {
                    arguments = Bundle().apply {
                        putString("TITLE_KEY", title)
                        putString("CONTENT_KEY", content)
                    }
                },
                TextFragment::class.simpleName,
            ).commit()
    }
}
