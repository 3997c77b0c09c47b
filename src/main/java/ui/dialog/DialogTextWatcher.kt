/*
 * Updates a dialog's confirm controls as its text field changes, acting only once each edit is
 * complete. Mode picks the fragment type: 0 invitation, 1 rate, 2 password, 3 rename, and anything
 * else FentaNiaFragment; a mismatched fragment throws ClassCastException at the cast. Rename
 * decides in updateConfirmState. Every other mode enables its buttons for non-blank text and shows
 * the clear icon only while they are enabled.
 */
package ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.DialogFragment
import app.support.DrawableUtils
import com.britefen.zip.ui.widget.dialog.InvitationDialog
import com.britefen.zip.ui.widget.dialog.rateActivity.RateActivityDialog
import com.britefen.zip.ui.widget.password.PasswordDialog
import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import com.britefen.zip.ui.widget.zip.FentaNiaFragment

class DialogTextWatcher(
    private val fragment: DialogFragment,
    private val mode: Int,
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // A null editable becomes the text "null" here, which counts as non-blank.
                val text = editable.toString()
                (fragment as InvitationDialog).run {
                    // Whitespace-only text such as "   " disables the buttons, while " a" enables
                    // them.
                    val enable = text.isNotBlank() && text.length > 0
                    binding.confirmButton.isEnabled = enable
                    binding.positiveButton.isEnabled = enable
                    // The clear icon follows the enabled state, so an empty field never offers
                    // clearing.
                    if (enable) DrawableUtils.setClearDrawable(
                        binding.editText,
                        clearDrawable.value
                    )
                    else DrawableUtils.setClearDrawable(binding.editText, null)
                }
            }

            1 -> {
                val text = editable.toString()
                (fragment as RateActivityDialog).run {
                    val enable = text.isNotBlank() && text.length > 0
                    // This dialog has a single submit button to toggle.
                    binding.submitButton.isEnabled = enable
                    if (enable) DrawableUtils.setClearDrawable(
                        binding.inviteCodeEditText,
                        clearDrawable.value
                    )
                    else DrawableUtils.setClearDrawable(binding.inviteCodeEditText, null)
                }
            }
            2 -> {
                val password = editable.toString()
                (fragment as PasswordDialog).run {
                    binding.confirmButton.isEnabled = password.isNotBlank() && password.length > 0
                    // Reads back the flag set just above, so these two lines must stay in this
                    // order.
                    if (binding.confirmButton.isEnabled)
                        DrawableUtils.setClearDrawable(binding.editText, clearDrawable.value)
                    else
                        DrawableUtils.setClearDrawable(binding.editText, null)
                }
            }

            3 -> {
                val name = editable.toString()
                (fragment as RenameDialogFragment).updateConfirmState(name)
            }
            else -> {
                // Reached by every mode other than 0 to 3.
                val text = editable.toString()
                (fragment as FentaNiaFragment).run {
                    val enable = text.isNotBlank() && text.length > 0
                    binding.confirmButton.isEnabled = enable
                    binding.positiveButton.isEnabled = enable
                    if (enable) DrawableUtils.setClearDrawable(
                        binding.editText,
                        clearDrawable.value
                    )
                    else DrawableUtils.setClearDrawable(binding.editText, null)
                }
            }
        }
    }

}
