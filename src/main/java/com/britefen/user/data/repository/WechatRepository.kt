package com.britefen.user.data.repository

import com.britefen.user.data.model.Product
import com.britefen.user.data.model.TimeType

/**
 * Every call returns Any?, so callers must cast the result themselves.
 */
interface WechatRepository {

    suspend fun bindAccount(code: String): Any?

    suspend fun getAuthInfo(openId: String): Any?

    fun getToken(): String?

    suspend fun login(code: String): Any?

    suspend fun logout()

    /**
     * The Alipay flow passes true here after a confirmed payment.
     */
    suspend fun refreshUserInfo(showLoading: Boolean): Any?

    suspend fun pay(product: Product): Any?

    suspend fun createOrder(payType: String, scope: String, timeType: TimeType): Any?

    /**
     * 查询订单
     */
    suspend fun queryOrder(outOrderId: String): Any?

    suspend fun cancelOrder(outOrderId: String): Any?

    /**
     * 确认交易状态
     * @param retryCount 重试次数
     */
    suspend fun getTradeStatus(outTradeNo: String, retryCount: Int): Any?
}
