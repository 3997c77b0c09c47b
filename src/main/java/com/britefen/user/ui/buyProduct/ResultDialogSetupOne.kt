/*
 * Puts a result dialog into progress mode with the waiting_pay_result_failed message and a fixed
 * icon resource id.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

object ResultDialogSetupOne : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setProgressBar(true)
        dialog.setMessage(R.string.waiting_pay_result_failed, iconResId = 2131165395)
    }
}
