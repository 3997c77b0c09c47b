/*
 * Shows the fragment's clear icon at the end of the edit text while it has focus and removes it
 * when focus leaves, logging each change under the MainFragment tag.
 */
package app.main

import android.view.View
import app.logging.LogManager
import app.support.DrawableUtils
import com.britefen.zip.ui.main.MainFragment

class MainFragmentFocusListener(private val fragment: MainFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        DrawableUtils.setEndDrawable(
            fragment.binding.editText,
            if (hasFocus) {
                fragment.clearDrawable
            } else {
                null
            }
        )
        LogManager.setTag("MainFragment")
        LogManager.logDebug("setOnFocusChangeListener $hasFocus")
    }
}
