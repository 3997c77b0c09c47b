/*
 * Callback that dismisses the given buy fragment when it is invoked.
 */
package com.britefen.user.ui.buyProduct

class PayErrorDismissAction(private val fragment: BuyDialogFragment1) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
