/*
 * Callback that first puts up the blocking result-checking dialog and then asks the pay manager to
 * query the WeChat order's outcome.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent
import com.britefen.user.R

class WechatResultChecker(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.showPayLoading(R.string.pay_result_checking)
        // The cast throws ClassCastException unless the event is a WeChat uncertainty event, and
        // by then the dialog is already showing.
        fragment.viewModel.loginPayManager.checkWechatPayResult((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
