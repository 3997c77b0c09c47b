package com.britefen.zip.ui

import app.events.FileSystemEvent
import event.Event
import kotlinx.coroutines.flow.firstOrNull

suspend fun MainViewModel.copyTutorialFiles(throughCheck: Boolean) {
    // A missing flag counts as already copied
    if (appPreference.tutorialFilesCopiedFlow().firstOrNull() ?: true) {
        return
    }

    fileDataSource.copyAssetsFileToHomeDir(throughCheck)

    mutableSnackbarMessage.postValue(Event(FileSystemEvent))
    // The flag is set last, so an earlier failure lets the next call retry.
    appPreference.setTutorialFilesCopied()
}
