/*
 * Turns a Preferences flow into a Long flow by passing each snapshot to
 * AppPreferenceImplSpecialMap17Collector, which reads totalZipTimesKey.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap17(private val flow: Flow<Preferences>): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) = flow.collect(
AppPreferenceImplSpecialMap17Collector(collector)
)
}
