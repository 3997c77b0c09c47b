/*
 * Turns a Preferences flow into an Int flow via AppPreferenceImplSpecialMap16Collector, which uses
 * impl to decide whether the usedTimesWhenUnzipKey count is replaced by a reset value.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap16(private val flow: Flow<Preferences>, private val impl: AppPreferenceImpl): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(
AppPreferenceImplSpecialMap16Collector(collector, impl)
)
}
