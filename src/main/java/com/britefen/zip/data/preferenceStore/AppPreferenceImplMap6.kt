/*
 * Turns a flow of Preferences snapshots into a Boolean flow, and each collect call subscribes to
 * the upstream once through a fresh AppPreferenceImplMap6Collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplMap6(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AppPreferenceImplMap6Collector(collector))
    }
}
