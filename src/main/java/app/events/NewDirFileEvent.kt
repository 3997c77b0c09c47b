/*
 * Puts a newly created entry at the top of the list in its own group, resets highlight and
 * selection on all other items, then stores and publishes the list.
 */
package app.events

import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import com.britefen.zip.R
import app.events.NewDirFile
import app.filesystem.ErrorEvent
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import itemstate.fileItemStateOf

internal suspend fun FileSystemViewModel.newDirFileEvent(event: NewDirFile) {
    // Uses createFileEntity rather than the !!-asserted lookup of the archive and move handlers.
    val fileEntity = fileEntityDataSource.createFileEntity(event.targetFile)
    val newFileItem = fileSystemItemFactory.createSingleFileItem(
        fileEntity,
        false,
        selectedHighlightBg = fileItemStateOf(0, 1),
    )

    val newFileGroups = mapFileGroupItems(NewUnArchiveEventItemMapper).toMutableList()
    newFileGroups.add(
        0,
        GroupFileSystemItem(
            titleFileSystemItem = SimpleTitleItem(resourceHandler.getString(R.string.file_list_new_group)),
            data = listOf(newFileItem),
        ),
    )
    currentFileList = newFileGroups
    // Same order as the archive handler: the flat items are emitted first, then the grouped value
    // is set.
    fileDirChannel.emit(ErrorEvent(newFileGroups.flatMap { it.data }))
    fileGroupsChannel.value = newFileGroups
}
