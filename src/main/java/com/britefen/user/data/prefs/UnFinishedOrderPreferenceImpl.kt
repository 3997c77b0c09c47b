/*
 * Keeps the unfinished-order record in its own DataStore. Each save replaces one trade number and
 * leaves the other as stored, and orderFlow emits every resulting record.
 */
package com.britefen.user.data.prefs

import android.content.Context
import app.datastore.unfinishedOrderDataStore
import com.britefen.user.datastore.UnFinishedOrder
import kotlinx.coroutines.flow.Flow

class UnFinishedOrderPreferenceImpl(private val context: Context) :
    UnFinishedOrderPreference {

    override val orderFlow: Flow<UnFinishedOrder> = context.unfinishedOrderDataStore.data

    override suspend fun saveWechatOutTradeNo(outTradeNo: String) {
        // updateData runs this read-modify-write as one transaction, so a concurrent save of the
        // other number is not lost.
        context.unfinishedOrderDataStore.updateData {
            it.toBuilder().setWechatOutTradeNo(outTradeNo).build()
        }
    }

    override suspend fun saveAlipayOutTradeNo(outTradeNo: String) {
        context.unfinishedOrderDataStore.updateData { preferences ->
            preferences.toBuilder().setAlipayOutTradeNo(outTradeNo).build()
        }
    }
}
