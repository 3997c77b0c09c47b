/*
 * Form-posted backend calls for Alipay: sign-in, then paying an order and following it by the
 * outTradeNo that orderInfo returns.
 */
package com.britefen.user.data.api.alipay

import com.britefen.user.data.model.AlipayOrderInfoResponse
import com.britefen.user.data.model.AlipayTokenModel
import com.britefen.user.data.model.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Alipay orders and sign-in through the backend.
 */
interface AlipayService {
    /**
     * Answers a string for the given user; login is a separate call that turns an authCode into an
     * AlipayTokenModel.
     */
    @FormUrlEncoded
    @POST("auth/alipay/auth_info")
    suspend fun authInfo(@Field("platformUserId") platformUserId: String): Result<String>

    @FormUrlEncoded
    @POST("auth/alipay/login")
    suspend fun login(@Field("authCode") authCode: String): Result<AlipayTokenModel>

    /**
     * price goes out as a Double, while the WeChat order takes whole cents as an Int; signature is
     * sent as one more field.
     */
    @FormUrlEncoded
    @POST("pay/alipay/order_info")
    suspend fun orderInfo(
        @Field("platformUserId") platformUserId: String,
        @Field("title") title: String,
        @Field("price") price: Double,
        @Field("scope") scope: String,
        @Field("timeType") timeType: String,
        @Field("channel") channel: String,
        @Field("useTimes") useTimes: Long,
        @Field("days") days: Long,
        @Field("signature") signature: String
    ): Result<AlipayOrderInfoResponse>

    /**
     * The trade status string, "TRADE_SUCCESS" once paid.
     */
    @FormUrlEncoded
    @POST("pay/alipay/trade_status")
    suspend fun tradeStatus(
        @Field("platformUserId") platformUserId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Result<String>

    /**
     * Keys the order by the same outTradeNo as tradeStatus.
     */
    @FormUrlEncoded
    @POST("pay/alipay/cancel_order")
    suspend fun cancelOrder(
        @Field("platformUserId") platformUserId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Result<Boolean>
}
