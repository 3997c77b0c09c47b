/*
 * Passes the private-storage choice straight to appPreference.
 */
package com.britefen.zip.ui

suspend fun MainViewModel.savePrivateStorageChanged(enabled: Boolean) {
    appPreference.setSaveInPrivateStorage(enabled)
}
