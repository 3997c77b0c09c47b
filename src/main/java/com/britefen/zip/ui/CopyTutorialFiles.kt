/*
 * Copies the bundled asset files into the home directory once, then asks for a file list refresh
 * and records that the copy happened.
 */
package com.britefen.zip.ui

import app.events.FileSystemEvent
import event.Event
import kotlinx.coroutines.flow.firstOrNull

suspend fun MainViewModel.copyTutorialFiles(throughCheck: Boolean) {
    // A missing flag counts as already copied
    if (appPreference.hasCopyTutorialFlow.firstOrNull() ?: true) {
        return
    }

    fileDataSource.copyAssetsFileToHomeDir(throughCheck)

    mutableFileSystemEvent.postValue(Event(FileSystemEvent.Refresh))
    // The flag is set last, so a copy that throws leaves it unset.
    appPreference.setHasCopyTutorial()
}
