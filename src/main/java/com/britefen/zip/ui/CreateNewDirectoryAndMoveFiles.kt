/*
 * Creates a directory inside the current one and moves files into it, showing a loading message
 * during the move.
 */
package com.britefen.zip.ui

import app.events.DismissState
import app.events.ShowFailed
import app.events.ShowLoading
import com.britefen.zip.R
import java.io.File

suspend fun MainViewModel.createNewDirectoryAndMoveFiles(path: String) {
    val newDir = File(currentFile, path)
    // A name that already exists fails here, so moved files are never merged into an existing
    // folder.
    if (newDir.exists()) {
        mutableCompletionEvents.emit(
            ShowFailed(
                resourceHandler.getString(R.string.directory_exist_error)
            )
        )
        return
    }
    // mkdirs also creates any missing parents, so a path like a/b creates both levels.
    if (!newDir.mkdirs()) {
        mutableCompletionEvents.emit(
            ShowFailed(
                resourceHandler.getString(R.string.create_directory_fail)
            )
        )
        return
    }

    mutableCompletionEvents.emit(
        ShowLoading(
            resourceHandler.getString(
                R.string.move_loading
            )
        )
    )
    moveFilesToDirectory(newDir)
    mutableCompletionEvents.emit(DismissState)
}
