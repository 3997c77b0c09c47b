package com.britefen.user.data.model

import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * A WeChat Pay order created by the backend, with the signed fields the SDK needs.
 */
data class WechatOrderInfo(
    val outTradeNo: String,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val packageValue: String,
    val sign: String
) {
    fun toPayRequest(): PayReq = PayReq().also {
        it.appId = appId
        it.partnerId = partnerId
        it.prepayId = prepayId
        it.nonceStr = nonceStr
        it.timeStamp = timeStamp
        it.packageValue = packageValue
        it.sign = sign
    }
}
