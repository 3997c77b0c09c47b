package com.britefen.user.ui.buyProduct

import com.britefen.user.R
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Puts a result dialog into the pay-success state.
 */
object VipPaySuccessDialogAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setMessage(R.string.success_message, imageRes = R.drawable.svg_success)
    }
}
