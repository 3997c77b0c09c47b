/*
 * Runs a selected-files import: it announces the start, resolves the directory, lists the files
 * and clears the selection, then dispatches the builder's event.
 */
package com.britefen.zip.ui

import android.net.Uri
import com.britefen.zip.R
import app.events.ImportEvent
import app.events.StartMessage
import app.flow.FileSortComparators
import java.io.File

internal suspend fun MainViewModel.importSelectedFiles(
    importDirectoryProvider: suspend () -> File,
    importFiles: List<Uri>,
    importResultBuilder: suspend (archiveDir: File, importFileList: List<Uri>) -> ImportEvent,
    successCallback: (() -> Unit)?
) {
    dispatchImportEvent(StartMessage(resourceHandler.getString(R.string.importing)))

    val dir = importDirectoryProvider.invoke()
    val newList = FileSortComparators.listFiles(
        fileDataSource,
        dir,
        importFiles,
        false
    )

    // The selection is cleared whatever event the builder returns.
    clearSelectedFiles()

    dispatchImportEvent(importResultBuilder(dir, newList))
    // The callback runs only after the result event was emitted.
    successCallback?.let { it() }
}
