/*
 * Adapts the Preferences flow into a Long flow; each collect wraps the downstream collector in
 * AppPreferenceImplMap9Collector and suspends until the upstream completes.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplMap9(
    private val upstream: Flow<Preferences>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(AppPreferenceImplMap9Collector(collector))
    }
}
