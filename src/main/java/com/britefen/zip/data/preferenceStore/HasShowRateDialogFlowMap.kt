/*
 * Maps each Preferences snapshot to whether the rating dialog was shown, and collectors see false
 * before the key is written.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否展示过评分弹框的数据转换
 */
class HasShowRateDialogFlowMap(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.hasShowRateDialogKey] ?: false)
        }
    }
}
