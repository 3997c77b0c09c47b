package com.britefen.user.ui.buyProduct

import com.britefen.user.R
import com.solveno.common.widget.dialog.ResultDialog

/**
 * Puts a result dialog into the pay-failed state.
 */
object PayFailedDialogAction : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setMessage(R.string.pay_error, imageRes = R.drawable.svg_failed)
    }
}
