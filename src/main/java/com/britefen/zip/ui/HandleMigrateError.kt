/*
 * Reports a failed file migration to the migrate event stream and picks the message by exception
 * type.
 */
package com.britefen.zip.ui

import app.events.FailedResult
import com.britefen.zip.R
import com.britefen.zip.data.NoEnoughSpaceException

internal suspend fun MainViewModel.handleMigrateError(e: Throwable) {
    // Set to true here; only a completed migrateFiles sets it back to false.
    appPreference.setShowContinueMigrateFilesButton(true)
    if (e is NoEnoughSpaceException) {
        mutableMigrateEvents.emit(FailedResult(R.string.migrate_files_no_enough_space))
    } else {
        mutableMigrateEvents.emit(FailedResult(R.string.migrate_files_failed))
    }
}
