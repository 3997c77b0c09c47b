/*
 * Stateless setup that turns on try-again for a ResultDialog and shows the pending payment message
 * with its icon.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

object PendingResultDialogSetup : (ResultDialog) -> Unit {

    override fun invoke(dialog: ResultDialog) {
        with(dialog) {
            setTryAgain(true)
            setMessage(R.string.pay_pending, iconRes = 2131165400)
        }
    }
}
