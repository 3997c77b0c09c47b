/*
 * Reruns file migration based on the current private storage setting.
 */
package com.britefen.zip.ui

import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking

suspend fun MainViewModel.continueMigrateFiles() {
    // Blocks the calling thread until the setting is read on the IO dispatcher.
    val privateStorageEnable = runBlocking(AppDispatchers.io) {
        isPrivateStorageEnable()
    }
    migrateFilesBetweenPrivatePathAndPublicPath(privateStorageEnable)
}
