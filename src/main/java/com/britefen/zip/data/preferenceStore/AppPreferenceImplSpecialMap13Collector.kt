/*
 * Maps each Preferences snapshot to the Int stored under rewardUseLimitWhenUnzipKey and emits it
 * to the wrapped downstream collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap13Collector(private val collector: FlowCollector<Int>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
// A missing key yields 0, so downstream never receives null.
val value = value[AppPreferenceImpl.rewardUseLimitWhenUnzipKey] ?: 0
collector.emit(value)
}
}
