/*
 * Stores value under the login-banner key of the given MutablePreferences, replacing any earlier
 * value.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun setShowLoginActivityBannerEdit(preferences: MutablePreferences, value: Boolean) {
    preferences[AppPreferenceImpl.hasShowLoginActivityBannerKey] = value
}
