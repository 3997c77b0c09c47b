package com.britefen.user.ui.buyProduct

import com.britefen.user.R
import com.britefen.user.data.model.PayResultEvent

class NewVipAlipaySecondAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent.Uncertainty.Alipay,
) : () -> Unit {
    /**
     * Shows a non-cancelable loading dialog, then asks the backend again about the Alipay order.
     */
    override fun invoke() {
        fragment.showPayLoading(R.string.pay_check_result_message)
        fragment.buyViewModel.loginPayManager.checkAlipayResult(event.outTradeNo)
    }
}
