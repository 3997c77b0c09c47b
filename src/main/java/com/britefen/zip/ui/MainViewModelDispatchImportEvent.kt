/*
 * Forwards an import event to the import event flow, first registering the files as an archive
 * item when the import succeeded.
 */
package com.britefen.zip.ui

import app.events.ArchiveItem
import app.events.ImportEvent
import app.events.SuccessImport

internal suspend fun MainViewModel.dispatchImportEvent(importEvent: ImportEvent, archivePath: String) {
    if (importEvent is SuccessImport) {
        dispatchAddNewFilesEvent(
            ArchiveItem(
                importEvent.importDir,
                importEvent.importFiles,
                archivePath
            )
        )
    }
    // Every event is emitted, including start messages, and only after the success branch.
    mutableImportEvents.emit(importEvent)
}
