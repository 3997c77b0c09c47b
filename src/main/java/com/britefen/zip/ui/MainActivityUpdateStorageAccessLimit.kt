/*
 * Sets the view model's dialog-visibility flag from the Android version and the persisted
 * data-folder permission.
 */
package com.britefen.zip.ui

import com.britefen.zip.util.DocumentFileManager
import app.storage.permission.isAndroid11OrAbove
import storage.hasPersistedAndroidDataPermission

internal fun MainActivity.updateStorageAccessLimit() {
    viewModel.mutableDialogVisible.value =
        if (isAndroid11OrAbove) {
            DocumentFileManager.androidDataPath
            !hasPersistedAndroidDataPermission()
        } else {
            // Below Android 11 the dialog always stays hidden.
            false
        }
}
