/*
 * Maps each Preferences snapshot to the private-storage flag, emitting false while the key is
 * unset.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否需要保存在私有空间的数据转换
 */
class HasSaveInPrivateStorageFlowMap(private val flow: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection is cold: each collector starts its own upstream collection.
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.hasSaveInPrivateStorageKey] ?: false)
        }
    }
}
