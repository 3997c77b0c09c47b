/*
 * Contract for storing out-trade numbers separately for WeChat and Alipay and for observing the
 * stored record.
 */
package com.britefen.user.data.prefs

import com.britefen.user.datastore.UnFinishedOrder
import kotlinx.coroutines.flow.Flow

interface UnFinishedOrderPreference {

    suspend fun saveWechatOutTradeNo(outTradeNo: String)

    val orderFlow: Flow<UnFinishedOrder>

    suspend fun saveAlipayOutTradeNo(outTradeNo: String)
}
