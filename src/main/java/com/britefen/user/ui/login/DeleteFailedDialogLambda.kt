/*
 * Configures a ResultDialog for a failed deletion: enables closing and shows the delete_failed
 * message with the failure icon.
 */
package com.britefen.user.ui.login

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

object DeleteFailedDialogLambda : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setClose(true)
        dialog.setMessage(R.string.delete_failed, iconRes = R.drawable.svg_failed)
    }
}
