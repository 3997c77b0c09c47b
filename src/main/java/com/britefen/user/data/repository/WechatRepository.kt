/*
 * Declares the WeChat account and payment operations: login, binding, logout, refreshing the
 * stored User, paying for a Product, querying, cancelling and polling orders by trade number, and
 * joining a login activity. Only getOutTradeNo does not suspend. refreshUserInfo defaults
 * showLoading to false, and AlipayRepositoryImpl passes true after a confirmed payment.
 */
package com.britefen.user.data.repository

import com.britefen.user.data.model.LoginResponse
import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TimeType
import com.britefen.user.datastore.User

interface WechatRepository {

    suspend fun bindAccount(code: String): User?

    fun getOutTradeNo(): String?

    suspend fun login(code: String): LoginResponse

    suspend fun logout()

    suspend fun refreshUserInfo(showLoading: Boolean = false): User

    suspend fun pay(product: Product)

    /**
     * 查询订单
     */
    suspend fun queryOrder(outOrderId: String): Boolean

    suspend fun cancelOrder(outOrderId: String)

    /**
     * 确认交易状态
     * @param retryCount 重试次数
     */
    suspend fun getTradeStatus(outTradeNo: String, retryCount: Int): Boolean

    suspend fun joinLoginActivity(title: String, content: String, timeType: TimeType): User?

    suspend fun hasJoinedActivity(token: String): Boolean
}
