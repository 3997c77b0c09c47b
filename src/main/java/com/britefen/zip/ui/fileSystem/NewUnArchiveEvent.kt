/*
 * Turns an extraction result into the displayed file list: output uris become highlighted items in
 * a new titled group placed first, and every existing item loses its highlight. The groups are
 * emitted flattened, kept in currentFileList for onRecomposeCompleted to match, and published on
 * fileGroupsChannel.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.R
import app.filesystem.ErrorEvent
import app.events.UnArchiveResult
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import itemstate.fileItemStateOf

internal suspend fun FileSystemViewModel.newUnArchiveEvent(request: UnArchiveResult) {
    val outputCount = request.outputFiles.size
    val outputFiles =
        request.outputFiles.map { uri ->
            fileEntityDataSource.getFileEntity(uri.uri)!!
        }
    // Each background comes from the item's index and the output count, e.g. index 1 of 3 for the
    // middle of three outputs.
    val zipItems =
        outputFiles.mapIndexed { index, fileEntity ->
            fileSystemItemFactory.createSingleFileItem(
                fileEntity,
                false,
                selectedHighlightBg = fileItemStateOf(index, outputCount),
            )
        }

    val currentList =
        mapFileGroupItems { fileItem ->
            fileItem.copy(
                highlightBg = null,
            )
        }
    val lsm =
        currentList.toMutableList().apply {
            add(
                0,
                GroupFileSystemItem(
                    SimpleTitleItem(title = resourceHandler.getString(R.string.decompress_file_to_folder)),
                    zipItems,
                ),
            )
        }
    fileDirChannel.emit(ErrorEvent(lsm.flatMap { it.data }))
    currentFileList = lsm
    fileGroupsChannel.value = lsm
}
