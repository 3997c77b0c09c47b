/*
 * Emits one Boolean per Preferences snapshot, telling whether the private-storage choice has been
 * set, and it reads false until the key is written.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否已经设置过，保存在私有空间的数据转换
 */
class HasSetSavedInPrivateStorageFieldFlowMap(private val flow: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.hasSetSavedInPrivateStorageFieldKey] ?: false)
        }
    }
}
