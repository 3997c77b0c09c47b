/*
 * Maps each Preferences snapshot to the Int stored under rewardUseLimitWhenZipKey and emits it to
 * the wrapped downstream collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap14Collector(private val collector: FlowCollector<Int>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
// A missing key yields 0, so downstream never receives null.
val value = value[AppPreferenceImpl.rewardUseLimitWhenZipKey] ?: 0
collector.emit(value)
}
}
