package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog

/**
 * Puts a result dialog into the pay-success state.
 */
object VipPaySuccessDialogAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        ResultDialog.setSuccess(dialog, isFinishAllowed = false) {}
    }
}
