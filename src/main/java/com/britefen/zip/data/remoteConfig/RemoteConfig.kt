package com.britefen.zip.data.remoteConfig

import com.britefen.user.data.model.SubscriptionConfig
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.q_2

interface RemoteConfig {

    /**
     * 获取activityType
     */
    fun getActivityType(): q_2<String>

    /**
     * 获取订阅配置
     */
    fun getSubscriptionConfig(): SubscriptionConfig

    /**
     * 获取登录活动配置
     */
    fun getLoginActivityConfig(): q_2<LoginActivityConfig>

    /**
     * 获取广告配置
     */
    fun getAdConfig(): StateFlow<AdConfig>

    /**
     * 获取用户评论奖励配置
     */
    fun getCommentPrizeConfig(): q_2<CommentPrizeConfig>

    /**
     * 获取5星评论配置
     */
    fun getRateConfig(): q_2<RateConfig>

    fun getBaseUrl(): String

    /**
     * Suspends during the fetch; passing a null callback skips the Boolean result.
     */
    suspend fun fetchRemoteConfig(callback: ((Boolean) -> Unit)?)
}
