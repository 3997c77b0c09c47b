/*
 * Declares the Alipay operations the app relies on: fetching auth info, logging in and out,
 * creating an order, paying through a PayTask, polling trade status and dropping the cached order.
 * The two non-suspending getters expose the cached order response and the access token.
 */
package com.britefen.user.data.repository

import androidx.annotation.Keep
import com.alipay.sdk.app.PayTask
import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.Product

@Keep
interface AlipayRepository {

    suspend fun authInfo(): String

    suspend fun clearOrderInfoCache(outTradeNo: String?)

    fun getPayResponse(): AlipayOrderInfoResponse?

    fun getToken(): String?

    /**
     * 确认交易状态
     * @param retryCount 重试次数
     * @return true 交易成功, false 交易失败或者是没有查询到交易状态
     */
    suspend fun getTradeStatus(outTradeNo: String, retryCount: Int): Boolean

    suspend fun login(authCode: String): AlipayTokenModel

    suspend fun logout()

    suspend fun orderInfo(title: String, price: Double, scope: String, timeTye: String): AlipayOrderInfoResponse

    suspend fun pay(task: PayTask, product: Product): Boolean
}
