package com.britefen.user.ui.buyProduct

import app.datastore.isCouponValid
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the coupon countdown ends: the forever product keeps the coupon only while it is still
 * valid, and the buy button is worked out again.
 */
class UpdateCouponForForeverProduct(
    private val viewModel: BuyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateCouponForForeverProduct(viewModel.coupon.value?.takeIf { it.isCouponValid() })
        viewModel.updateBuyButtonState()
    }
}
