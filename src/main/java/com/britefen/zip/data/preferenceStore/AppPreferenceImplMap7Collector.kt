/*
 * Forwards enableRecycleBinKey from each snapshot; a missing key yields false, so the downstream
 * collector never receives null.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppPreferenceImplMap7Collector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceImpl.enableRecycleBinKey] ?: false)
    }
}
