package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class WechatResultChecker(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent,
) : () -> Unit {
    /**
     * Shows a non-cancelable loading dialog, then re-queries the WeChat trade. Event must be
     * Uncertainty.WeChat.
     */
    override fun invoke() {
        fragment.showPayLoading(2131755548)
        fragment.viewModel.loginPayManager.checkWechatPayResult((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
