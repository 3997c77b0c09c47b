package com.britefen.user.data.model

/**
 * The part of Alipay's pay result that names the trade.
 */
data class AlipayPayResponse(
    // 商户订单号
    val out_trade_no: String
)
