/*
 * Handles the keyboard Done action for two dialogs, chosen by mode. Mode 0 casts first to
 * InvitationDialog and second to its binding; any other mode casts first to the rename binding and
 * second to RenameDialogFragment. Other actions return false and are left to the TextView.
 */
package ui.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.britefen.zip.R
import com.britefen.zip.databinding.DialogFragmentRenameBinding
import com.britefen.zip.databinding.DialogInvitationBinding
import com.britefen.zip.ui.widget.dialog.InvitationDialog
import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import app.support.showToast

class DialogEditorActionListener(
    private val first: Any,
    private val second: Any,
    private val mode: Int,
) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = when (mode) {
        0 -> {
            (first as InvitationDialog).run {
                var handled = false
                (second as DialogInvitationBinding).run {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onSubmit?.invoke(editText.text.toString())
                        // Counts as handled even when onSubmit is null.
                        handled = true
                    }
                }
                handled
            }
        }
        else -> {
            var handled = false
            (first as DialogFragmentRenameBinding).run {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty text is rejected with a toast, but the action is still consumed.
                    if (editText.text.isNullOrEmpty()) {
                        (second as RenameDialogFragment).showToast(R.string.dialog_fragment_rename_input_empty_error)
                        handled = true
                    } else {
                        // Defers to the confirm button, so handled is true only if that button had
                        // a click listener to run.
                        handled = confirmButton.performClick()
                    }
                }
            }
            handled
        }
    }

}
