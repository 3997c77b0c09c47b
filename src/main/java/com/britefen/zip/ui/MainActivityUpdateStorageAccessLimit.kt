package com.britefen.zip.ui

import com.britefen.zip.util.AppStrings
import device.StorageUtils
import storage.hasPersistedAndroidDataPermission

private fun MainActivity.updateStorageAccessLimit() {
    // Visible only on Android 11+ when Android/data permission isn't persisted; below that, never.
    viewModel.mutableDialogVisible.value =
        if (StorageUtils.isAndroid11OrAbove) {
            AppStrings.androidDataPath
            !hasPersistedAndroidDataPermission()
        } else {
            false
        }
}
