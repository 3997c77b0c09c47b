/*
 * When the recomposed groups equal the pending currentFileList, clears it and emits them on
 * fileListUpdated; otherwise nothing happens.
 */
package com.britefen.zip.ui.fileSystem

import app.model.GroupFileSystemItem
import app.logging.LogManager

internal suspend fun FileSystemViewModel.onRecomposeCompleted(data: List<GroupFileSystemItem>) {
    if (data == currentFileList) {
        val logger = LogManager.logger
        logger.tag("FileSystemViewModel")
        logger.d("onRecomposeCompleted data size is ${data.size}}")
        this.currentFileList = null
        fileListUpdated.emit(data)
    }
}
