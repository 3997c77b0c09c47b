/*
 * Holds a pay result's status, data and memo, built from a raw string map by create, with success
 * judged from the status string alone.
 */
package com.britefen.user.data.model

import android.text.TextUtils

data class AlipayPayResult(
    // 封装了支付结果的状态码
    val resultStatus: String,
    // 支付结果数据
    val result: String,
    // 支付结果描述
    val memo: String,
) {
    /**
     * 该笔订单是否交易成功
     */
    val isSuccess: Boolean
        get() {
            // This is an exact string match, so a missing status, which create stores as empty,
            // counts as not successful.
            return resultStatus == "9000"
        }

    companion object {
        fun create(rawResult: Map<String, String>): AlipayPayResult {
            var resultStatus = ""
            var result = ""
            var memo = ""
            // Keys other than the three named ones are ignored, and an absent key leaves its field
            // as an empty string.
            for (key in rawResult.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult[key] ?: ""
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult[key] ?: ""
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult[key] ?: ""
                }
            }
            return AlipayPayResult(resultStatus, result, memo)
        }
    }
}
