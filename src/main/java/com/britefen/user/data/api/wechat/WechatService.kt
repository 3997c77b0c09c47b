/*
 * Form-posted backend calls for WeChat: sign-in and logout, account deletion, user info and
 * ordering. An order is created with its price in cents. It is then checked with queryTradeStatus
 * or dropped with cancelOrder, and both key it by outTradeNo.
 */
package com.britefen.user.data.api.wechat

import com.britefen.user.data.model.LoginResponse
import com.britefen.user.data.model.Result
import com.britefen.user.data.model.TradeStatus
import com.britefen.user.data.model.UserResponse
import com.britefen.user.data.model.WechatOrderInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * WeChat sign-in, user info and WeChat Pay orders through the backend.
 */
interface WechatService {
    /**
     * Sends only the WeChat code; the backend answers with a LoginResponse.
     */
    @FormUrlEncoded
    @POST("auth/wechat/login")
    suspend fun login(@Field("code") code: String): Result<LoginResponse>

    /**
     * Identifies the user by platformUserId alone.
     */
    @FormUrlEncoded
    @POST("auth/wechat/logout")
    suspend fun logout(@Field("platformUserId") platformUserId: String): Result<Boolean>

    /**
     * Deletes the account after WeChat authorised it again with [code].
     */
    @FormUrlEncoded
    @POST("auth/wechat/delete_account")
    suspend fun queryOrder(
        @Field("code") code: String,
        @Field("platformUserId") platformUserId: String
    ): Result<Boolean>

    /**
     * isK travels as a boolean form field; toUser turns the UserResponse into the stored User,
     * with absent strings stored empty.
     */
    @FormUrlEncoded
    @POST("user/info")
    suspend fun queryUserInfo(
        @Field("platformUserId") platformUserId: String,
        @Field("isK") isK: Boolean
    ): Result<UserResponse>

    /**
     * @param price in cents
     */
    @FormUrlEncoded
    @POST("pay/wechat/create_order")
    suspend fun createWechatOrder(
        @Field("platformUserId") platformUserId: String,
        @Field("title") title: String,
        @Field("price") price: Int,
        @Field("scope") scope: String,
        @Field("des") des: String,
        @Field("channel") channel: String,
        @Field("useTimes") useTimes: Long,
        @Field("days") days: Long,
        @Field("signature") signature: String
    ): Result<WechatOrderInfo>

    /**
     * Asks the backend up to [retryCount] times whether the order is paid.
     */
    @FormUrlEncoded
    @POST("pay/wechat/trade_status")
    suspend fun queryTradeStatus(
        @Field("platformUserId") platformUserId: String,
        @Field("outTradeNo") outTradeNo: String,
        @Field("retryCount") retryCount: Int
    ): Result<TradeStatus>

    /**
     * Uses the same outTradeNo key as queryTradeStatus; the Boolean is the backend's answer.
     */
    @FormUrlEncoded
    @POST("pay/wechat/cancel_order")
    suspend fun cancelOrder(
        @Field("platformUserId") platformUserId: String,
        @Field("outTradeNo") outTradeNo: String
    ): Result<Boolean>
}
