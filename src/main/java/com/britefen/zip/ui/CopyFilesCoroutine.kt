/*
 * Checks a copy or move request, then hands it to the UI as a CopyFiles action. A loading message
 * is shown first. The request ends with a failure event if a move source already sits in the
 * destination, or if a source is the destination or UriUtils.isParentDirOf reports it as the
 * destination's parent. Otherwise the data source prepares the file list, the selection is
 * cleared, and the loading state is dismissed before the action is emitted.
 */
package com.britefen.zip.ui

import android.net.Uri
import app.events.CopyFiles
import app.events.DismissState
import app.events.ShowFailed
import app.events.ShowLoading
import com.britefen.zip.R
import utils.UriUtils
import java.io.File

suspend fun MainViewModel.copyFilesCoroutine(
    delete: Boolean, fileUri: List<Uri>, destFile: File
) {
    val copyMessage = resourceHandler.getString(
        if (delete) R.string.move_loading
        else R.string.copy_loading
    )
    mutableCompletionEvents.emit(
        ShowLoading(
            copyMessage
        )
    )

    val destFileUri = Uri.fromFile(destFile)

    fileUri.forEach {
        if (delete) {
            // Drops a trailing slash and the last segment so the parent URI can compare equal to destFileUri.
            val parentDir = it.toString().removeSuffix("/").substringBeforeLast("/")
            val parentDirUri = Uri.parse(parentDir)
            if (parentDirUri == destFileUri) {
                mutableCompletionEvents.emit(
                    ShowFailed(
                        resourceHandler.getString(R.string.move_same_directory_error)
                    )
                )
                return
            }
        }
        // This stops a folder from being copied into itself or into a folder below it.
        if (it == destFileUri || UriUtils.isParentDirOf(it, destFileUri)) {
            mutableCompletionEvents.emit(
                ShowFailed(
                    resourceHandler.getString(R.string.no_copy_subdirectories_error)
                )
            )
            return
        }
    }

    val fileList = fileDataSource.prepareCopy(destFile, fileUri, delete)
    val copyFiles = CopyFiles(destFile, fileList, fileUri, delete)
    clearSelectedFiles()
    mutableCompletionEvents.emit(DismissState)
    mutableUiActions.emit(copyFiles)
}
