/*
 * Configures a ResultDialog for a successful deletion: enables closing and shows the
 * delete_success message with the success icon.
 */
package com.britefen.user.ui.login

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

object DeleteSuccessDialogLambda : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setClose(true)
        dialog.setMessage(R.string.delete_success, iconRes = R.drawable.svg_success)
    }
}
