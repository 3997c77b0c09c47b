/*
 * Stores updateTime as a Long under the use-limit update-time key, overwriting any earlier value.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setUseLimitUpdateTimeEdit(preferences: MutablePreferences, updateTime: Long) {
    preferences[AppPreferenceImpl.useLimitUpdateTimeKey] = updateTime
}
