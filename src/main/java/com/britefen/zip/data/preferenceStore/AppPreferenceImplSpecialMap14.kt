/*
 * Turns a DataStore Preferences flow into an Int flow by handing each snapshot to
 * AppPreferenceImplSpecialMap14Collector, which reads rewardUseLimitWhenZipKey.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplSpecialMap14(private val flow: Flow<Preferences>): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(
AppPreferenceImplSpecialMap14Collector(collector)
)
}
