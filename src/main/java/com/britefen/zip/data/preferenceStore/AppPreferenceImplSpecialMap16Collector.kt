package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap16Collector(private val collector: FlowCollector<Int>, private val impl: AppPreferenceImpl): FlowCollector<Preferences> {
    /**
     * The reset check runs on every snapshot, so once a reset is due it replaces the stored unzip
     * count.
     */
    override suspend fun emit(value: Preferences) {
// Falls back to the reset block when a reset is due or no count is stored
val value = if (impl.isNeedToResetUsedTimes())
    impl.resetUsedTimesBlock()
else
    value[AppPreferenceImpl.usedTimesWhenUnzipKey] ?: impl.resetUsedTimesBlock()
collector.emit(value)
}
}
