package com.britefen.user.data.model

/**
 * The backend's answer on a WeChat order: paid or not.
 */
data class TradeStatus(
    val outTradeNo: String,
    val isPaid: Boolean
)
