/*
 * Emits, for each Preferences snapshot, the Long stored under totalZipTimesKey to the wrapped
 * downstream collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap17Collector(private val collector: FlowCollector<Long>): FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
// A missing key is reported as 0L, so the flow starts from zero.
val value = value[AppPreferenceImpl.totalZipTimesKey] ?: 0L
collector.emit(value)
}
}
