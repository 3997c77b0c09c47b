package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class NewVipWeChatFirstAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent.Uncertainty.WeChat,
) : () -> Unit {
    /**
     * Drops the pending WeChat order, so it is not checked again.
     */
    override fun invoke() {
        fragment.buyViewModel.loginPayManager.clearWechatTradeCacheInfo(event.outTradeNo)
    }
}
