/*
 * Reads the current save-in-private-storage setting once from its preference flow.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.isSaveInPrivateStorage(): Boolean {
    return appPreference.saveInPrivateStorageFlow.first()
}
