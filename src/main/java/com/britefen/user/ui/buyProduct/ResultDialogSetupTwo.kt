/*
 * Puts a result dialog into progress mode with the wait_for_pay_result message and a fixed icon
 * resource id.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

object ResultDialogSetupTwo : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        dialog.setProgressBar(true)
        dialog.setMessage(R.string.wait_for_pay_result, iconResId = 2131165400)
    }
}
