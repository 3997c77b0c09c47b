/*
 * Declares the remote settings the app reads: most as StateFlows that observers can collect for
 * updates, while subscription config, products and base URL are plain synchronous getters.
 */
package com.britefen.zip.data.remoteConfig

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.SubscriptionConfig
import kotlinx.coroutines.flow.StateFlow

interface RemoteConfig {

    /**
     * 获取activityType
     */
    fun getActivityType(): StateFlow<String>

    /**
     * 获取订阅配置
     */
    fun getSubscriptionConfig(): SubscriptionConfig

    /**
     * Products offered for purchase.
     */
    fun getProductList(): List<Product>

    /**
     * 获取登录活动配置
     */
    val loginActivityConfig: StateFlow<LoginActivityConfig>

    /**
     * 获取广告配置
     */
    val adConfig: StateFlow<AdConfig>

    /**
     * 获取用户评论奖励配置
     */
    val commentPrizeConfig: StateFlow<CommentPrizeConfig>

    /**
     * 获取5星评论配置
     */
    val rateConfig: StateFlow<RateConfig>

    /**
     * Daily zip and unzip limits for free users.
     */
    val useLimit: StateFlow<UseLimit>

    fun getBaseUrl(): String

    /**
     * Suspends; reports a Boolean through the optional callback instead of returning it.
     */
    suspend fun fetchRemoteConfig(callback: ((Boolean) -> Unit)?)
}
