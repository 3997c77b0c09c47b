/*
 * Cancel handler for the password dialog: it resets the dialog first, then runs the caller's
 * onDone callback.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.password.PasswordDialog

internal class PasswordCancelAction(
    private val dialog: PasswordDialog,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dialog.reset()
        onDone()
    }
}
