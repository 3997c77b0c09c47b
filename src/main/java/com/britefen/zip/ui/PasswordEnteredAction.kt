/*
 * Handles a submitted password: it resets the dialog, then passes the password string to the
 * caller's callback.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.password.PasswordDialog

internal class PasswordEnteredAction(
    private val dialog: PasswordDialog,
    private val onPasswordEntered: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(password: String) {
        dialog.reset()
        onPasswordEntered(password)
    }
}
