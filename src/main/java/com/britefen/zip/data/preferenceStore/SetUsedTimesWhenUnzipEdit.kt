/*
 * Stores the unzip usage count and clamps negatives, so times = -3 stores 0 and times = 5 stores
 * 5.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setUsedTimesWhenUnzipEdit(preferences: MutablePreferences, times: Int) {
    preferences[AppPreferenceImpl.usedTimesWhenUnzipKey] = if (times >= 0) times else 0
}
