/*
 * Waits five seconds, then calls deleteExpiredFile with 30 days on the trash data source, using
 * the IO dispatcher.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MainViewModel.scheduleTrashCleanup() {
    delay(5000L)
    withContext(Dispatchers.IO) {
        val days = 30
        trashDataSource.get().deleteExpiredFile(days)
    }
}
