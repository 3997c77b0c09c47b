/*
 * Gson model pairing the nested pay response object with its signature and signature type.
 */
package com.britefen.user.data.model

import com.google.gson.annotations.SerializedName

data class AlipayPayResponseWrapper(
    @SerializedName("alipay_trade_app_pay_response")
    val response: AlipayPayResponse,
    // 签名
    val sign: String,
    // 签名类型
    val sign_type: String,
)
