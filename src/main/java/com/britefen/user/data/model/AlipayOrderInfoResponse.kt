package com.britefen.user.data.model

/**
 * The signed order string for the Alipay SDK and the trade number it belongs to.
 */
data class AlipayOrderInfoResponse(
    val outTradeNo: String,
    val orderInfo: String
)
