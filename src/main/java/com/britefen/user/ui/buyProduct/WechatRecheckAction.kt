/*
 * Rechecks an uncertain WeChat payment: shows the result-check loading dialog, then asks the pay
 * manager to check the trade number.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.R
import com.britefen.user.data.model.PayResultEvent

class WechatRecheckAction(
    private val fragment: BuyDialogFragment1,
    private val event: PayResultEvent
) : () -> Unit {
    override fun invoke() {
        fragment.showPayLoading(R.string.pay_check_result_message)
        // The event must be a WeChat uncertainty; the fragment builds this action only for that
        // case.
        fragment.viewModel.loginPayManager.checkWechatPayResult((this.event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
