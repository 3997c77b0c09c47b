/*
 * Handles IME actions from the zip dialog's text fields. Next only writes a debug log, and Done
 * hides the keyboard from the field that index selects. Any other action is reported as unhandled.
 */
package fentania

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.logging.LogManager
import com.solveno.common.exts.hideKeyboard
import com.britefen.zip.databinding.DialogFragmentZipBinding

class FentaNiaEditorActionListener(
    private val binding: DialogFragmentZipBinding,
    private val index: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var result = true

        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                with(LogManager.logger) {
                    setTag("fentaNia")
                    logDebug("click next button")
                }
            }

            EditorInfo.IME_ACTION_DONE -> {
                // Index 0 belongs to editText and any other index to passwordEditText, so one
                // class can be attached to either field.
                if (index == 0) {
                    binding.editText.hideKeyboard()
                } else {
                    binding.passwordEditText.hideKeyboard()
                }
            }

            else -> {
                // Returning false leaves the action to the TextView's default handling.
                result = false
            }
        }
        return result
    }
}
