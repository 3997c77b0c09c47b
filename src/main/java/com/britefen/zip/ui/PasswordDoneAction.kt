/*
 * Dismiss handler for the password dialog: it hides the activity's unarchive progress dialog, runs
 * onDone if one is set, then resets the dialog.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.password.PasswordDialog

internal class PasswordDoneAction(
    private val activity: MainActivity,
    private val onDone: (() -> Unit)?,
    private val dialog: PasswordDialog,
) : () -> Unit {
    override fun invoke() {
        activity.dismissUnArchiveProgressDialog()
        onDone?.invoke()
        dialog.reset()
    }
}
