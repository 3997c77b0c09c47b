/*
 * Maps each Preferences snapshot to the total unzip count as a Long, emitting 0 until the key
 * holds a value.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 所有解压次数的数据转换
 */
class TotalUnzipTimesFlowMap(private val flow: Flow<Preferences>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.totalUnzipTimesKey] ?: 0)
        }
    }
}
