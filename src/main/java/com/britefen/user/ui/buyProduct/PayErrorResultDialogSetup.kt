/*
 * Sets a ResultDialog up as the pay error dialog: an error message with an icon, try-again turned
 * on, and the buy fragment dismissed when the dialog closes.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ResultDialog
import com.britefen.user.R

class PayErrorResultDialogSetup(private val fragment: BuyDialogFragment1) : (ResultDialog) -> Unit {
    override fun invoke(dialog: ResultDialog) {
        with(dialog) {
            setMessage(R.string.pay_error, iconRes = 2131165395)
            setTryAgain(true)
            onDismissAction = PayErrorDismissAction(fragment)
        }
    }
}
