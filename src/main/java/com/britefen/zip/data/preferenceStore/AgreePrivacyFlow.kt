/*
 * Maps each Preferences snapshot from the source flow to the stored privacy-agreement flag. Every
 * collect call wraps the downstream collector in a new Collector.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgreePrivacyFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An absent key emits false, so collectors get a value before the flag is ever
            // written.
            collector.emit(value[AppPreferenceImpl.isAgreePrivacyKey] ?: false)
        }
    }
}
