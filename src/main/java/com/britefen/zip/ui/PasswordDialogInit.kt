/*
 * Sets up a PasswordDialog for one archive file. It sets the retry flag, turns off cancelable,
 * stores the file URI in the arguments under SELECTED_URI_KEY and applies a theme. Entered
 * passwords go through PasswordEnteredAction and dismissal goes through PasswordDoneAction.
 */
package com.britefen.zip.ui

import android.os.Bundle
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.widget.password.PasswordDialog

internal class PasswordDialogInit(
    private val isRetry: Boolean,
    private val file: FileEntity,
    private val onCancel: (() -> Unit)?,
    private val onPasswordEntered: (String) -> Unit,
    private val activity: MainActivity,
) : (PasswordDialog) -> Unit {
    override fun invoke(dialog: PasswordDialog) {
        dialog.isRetry = isRetry
        dialog.setCancelable(false)
        dialog.arguments = Bundle().apply {
            putParcelable("SELECTED_URI_KEY", file.uri)
        }
        dialog.themeResId = com.britefen.zip.R.style.MyPasswordFragmentThemeBar
        dialog.onPasswordEntered = PasswordEnteredAction(
            dialog = dialog,
            onPasswordEntered = onPasswordEntered,
        )
        dialog.onDismiss = PasswordDoneAction(
            activity = activity,
            onDone = onCancel,
            dialog = dialog,
        )
        // Cancel and skip are wired only when onCancel is given; both run the same
        // PasswordCancelAction. When onCancel is null, PasswordDoneAction still runs on dismiss,
        // with no callback to call.
        if (onCancel != null) {
            dialog.onCancel = PasswordCancelAction(
                dialog = dialog,
                onDone = onCancel,
            )
            // A batch's skip button passes over this archive the same way.
            dialog.onSkipCallback = dialog.onCancel
        }
    }
}
