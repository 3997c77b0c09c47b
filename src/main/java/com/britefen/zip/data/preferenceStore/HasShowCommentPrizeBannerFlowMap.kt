/*
 * Emits, for each Preferences snapshot, whether the comment prize banner was shown, reading an
 * absent key as false.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否展示过评论奖励的横幅的数据转换
 */
class HasShowCommentPrizeBannerFlowMap(private val flow: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Equal snapshots are not filtered out, so repeats reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.hasShowCommentPrizeBannerKey] ?: false)
        }
    }
}
