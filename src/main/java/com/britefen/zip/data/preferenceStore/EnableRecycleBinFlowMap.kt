/*
 * Turns each Preferences snapshot from the wrapped flow into one Boolean for the recycle-bin
 * setting, and an unset key reads as true.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否显示回收站的数据转换
 */
class EnableRecycleBinFlowMap(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every upstream snapshot emits, so equal values may repeat.
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.enableRecycleBinKey] ?: true)
        }
    }
}
