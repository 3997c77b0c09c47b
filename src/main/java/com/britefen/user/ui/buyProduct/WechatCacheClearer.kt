/*
 * Callback that clears the cached WeChat trade info for the order number in a WeChat uncertainty
 * event; any other event type makes the cast throw.
 */
package com.britefen.user.ui.buyProduct

import com.britefen.user.data.model.PayResultEvent

class WechatCacheClearer(
    private val fragment: VIPSubscriptionFragment,
    private val event: PayResultEvent,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loginPayManager.clearWechatTradeCacheInfo((event as PayResultEvent.Uncertainty.WeChat).outTradeNo)
    }
}
