/*
 * Deletes the selected files and reports the outcome. A permanent delete removes them from disk,
 * while otherwise fileDataSource handles them; both paths then clear the selection and emit
 * CompleteDelete.
 */
package com.britefen.zip.ui

import androidx.core.net.toFile
import com.britefen.zip.R
import app.events.CancelledState
import app.events.CompleteDelete

/**
 * 从文件浏览器中删除文件
 * @param permanent 真正地删除文件
 */
suspend fun MainViewModel.deleteSelectedFiles(permanent: Boolean) {
    mutableUiActions.emit(CancelledState)
    // The list is copied before the selection is cleared, so CompleteDelete still carries these
    // URIs.
    val selectedUriList = getAllSelectedFiles().toList()

    if (!permanent) {
        fileDataSource.deleteFiles(selectedUriList)
    } else {
        selectedUriList.forEach {
            // toFile only accepts file-scheme URIs.
            it.toFile().deleteRecursively()
        }
    }

    clearSelectedFiles()

    val msg =
        if (permanent) {
            resourceHandler.getString(R.string.removed_select_file)
        } else {
            resourceHandler.getString(R.string.file_had_remove_recycle_bin)
        }
    mutableUiActions.emit(
        CompleteDelete(
            msg,
            selectedUriList
        )
    )
    if (permanent) {
        mutableTrashGuideEvents.emit(true)
    }
}
