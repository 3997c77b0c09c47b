/*
 * Runs the data source's file migration and streams start, progress and completion events to the
 * migrate event flow. isClear is passed to the data source and echoed in the start and completion
 * events.
 */
package com.britefen.zip.ui

import app.events.CompleteWithPrivateStorage
import app.events.ProgressUpdate
import app.events.StartWithPrivateStorage
import java.io.File

internal suspend fun MainViewModel.migrateFiles(isClear: Boolean) {
    mutableMigrateEvents.emit(StartWithPrivateStorage(isClear))

    val fromDir: File
    val toDir: File
    if (isClear) {
        fromDir = fileDataSource.getRootDir()
        toDir = fileDataSource.getDefaultDir()
    } else {
        fromDir = fileDataSource.getDefaultDir()
        toDir = fileDataSource.getRootDir()
    }

    fileDataSource.migrateFiles(isClear) { current, total ->
        mutableMigrateEvents.emit(ProgressUpdate(current, total))
    }

    // Cleared only after migration returns normally; a throw skips this line.
    appPreference.setShowContinueMigrateFilesButton(false)
    mutableMigrateEvents.emit(CompleteWithPrivateStorage(isClear))
}
