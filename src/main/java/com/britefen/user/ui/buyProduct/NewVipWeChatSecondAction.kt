package com.britefen.user.ui.buyProduct

import com.britefen.user.R
import com.britefen.user.data.model.PayResultEvent

class NewVipWeChatSecondAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent.Uncertainty.WeChat,
) : () -> Unit {
    /**
     * Shows a non-cancelable loading dialog, then asks the backend again about the WeChat order.
     */
    override fun invoke() {
        fragment.showPayLoading(R.string.pay_check_result_message)
        fragment.buyViewModel.loginPayManager.checkWechatPayResult(event.outTradeNo)
    }
}
