/*
 * Forwards useLimitUpdateTimeKey from each snapshot; an unset key becomes 0L, so downstream cannot
 * tell a stored zero from a key never written.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplMap9Collector(
    private val collector: FlowCollector<Long>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceImpl.useLimitUpdateTimeKey] ?: 0L)
    }

}
