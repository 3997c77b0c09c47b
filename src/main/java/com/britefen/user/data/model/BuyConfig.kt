/*
 * Purchase setup contract: implementers give URLs, IDs, features and a listener, and load products
 * and subscription config through suspend calls.
 */
package com.britefen.user.data.model

interface BuyConfig {
    val baseUrl: String

    val wechatAppId: String

    val featureData: List<FeatureViewModel>

    val subscriptionScreenType: SubscriptionScreen
        get() = SubscriptionScreen()

    val vipEventListener: VipEventListener?

    suspend fun getProductList(): List<Product>

    suspend fun getSubscriptionConfig(): SubscriptionConfig
}
