/*
 * Payment outcome: success, failure, or an unconfirmed result for one channel.
 */
package com.britefen.user.data.model

sealed class PayResultEvent {

    object Success : PayResultEvent()

    object Failed : PayResultEvent()

    /**
     * Unconfirmed results are split by channel, and each keeps its outTradeNo.
     */
    sealed class Uncertainty : PayResultEvent() {
        data class WeChat(val outTradeNo: String) : Uncertainty()

        data class Alipay(val outTradeNo: String) : Uncertainty()
    }
}
