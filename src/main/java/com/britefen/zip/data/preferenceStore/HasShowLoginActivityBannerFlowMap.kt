/*
 * Maps each Preferences snapshot to whether the login page banner was shown, with false while the
 * key is unset.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否展示过登录页面的横幅的数据转换
 */
class HasShowLoginActivityBannerFlowMap(private val flow: Flow<Preferences>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each snapshot emits once, with no filtering.
        flow.collect { value ->
            collector.emit(value[AppPreferenceImpl.hasShowLoginActivityBannerKey] ?: false)
        }
    }
}
