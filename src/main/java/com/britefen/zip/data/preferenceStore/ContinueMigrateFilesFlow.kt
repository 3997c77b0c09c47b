/*
 * Turns each Preferences snapshot into the continue-migrate-files button flag. Each collect
 * subscribes to the source through a new wrapping Collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContinueMigrateFilesFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key reads as false instead of skipping the emission.
            collector.emit(value[AppPreferenceImpl.showContinueMigrateFilesButtonKey] ?: false)
        }
    }
}
