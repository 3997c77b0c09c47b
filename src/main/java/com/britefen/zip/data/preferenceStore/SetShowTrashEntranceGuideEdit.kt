/*
 * Stores value under the trash-entrance-guide key of the given MutablePreferences, replacing any
 * earlier value.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setShowTrashEntranceGuideEdit(preferences: MutablePreferences, value: Boolean) {
    preferences[AppPreferenceImpl.hasShowTrashEntranceGuideKey] = value
}
