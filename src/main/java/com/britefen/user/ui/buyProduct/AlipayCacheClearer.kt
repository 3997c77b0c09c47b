/*
 * Callback that clears the cached Alipay payment info for the order number in an Alipay
 * uncertainty event; any other event type makes the cast throw.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class AlipayCacheClearer(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loginPayManager.clearAlipayPayCacheInfo((event as PayResultEvent.Uncertainty.Alipay).outTradeNo)
    }
}
