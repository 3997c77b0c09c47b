/*
 * Sets up a confirm dialog whose confirm and cancel buttons run the given actions and then dismiss
 * it; the dialog is reset before any of its text or handlers are set.
 */
package com.britefen.user.ui.buyProduct

import com.solveno.common.widget.dialog.ConfirmDialog
import com.britefen.user.R

class ConfirmPayResultDialogSetup(
    private val onConfirm: () -> Unit,
    private val onCancel: (() -> Unit)?
) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        ConfirmDialog.reset(dialog)
        dialog.confirmTextRes = R.string.retry_payment_confirmation
        dialog.onConfirm = {
            onConfirm()
            dialog.dismiss()
        }
        dialog.negativeTextRes = R.string.disagree_txt
        // A null onCancel still leaves the cancel button dismissing the dialog.
        dialog.onCancel = {
            onCancel?.invoke()
            dialog.dismiss()
        }
        // Touching outside does not close it, so a button has to be chosen.
        dialog.canceledOnTouchOutside = false
    }
}
