package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class NewVipAlipayFirstAction(
    private val fragment: NewVIPSubscriptionFragment,
    private val event: PayResultEvent.Uncertainty.Alipay,
) : () -> Unit {
    /**
     * Drops the pending Alipay order, so it is not checked again.
     */
    override fun invoke() {
        fragment.buyViewModel.loginPayManager.clearAlipayPayCacheInfo(event.outTradeNo)
    }
}
