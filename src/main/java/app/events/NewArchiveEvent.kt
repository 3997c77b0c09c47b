/*
 * Adds a newly created archive to the top of the list in its own titled group, after clearing
 * highlights on existing items, then stores the list and notifies both channels.
 */
package app.events

import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import app.events.NewArchiveFile
import app.filesystem.ErrorEvent
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import itemstate.fileItemStateOf
import com.britefen.zip.R

internal suspend fun FileSystemViewModel.newArchiveEvent(event: NewArchiveFile) {
    val fileEntity = fileEntityDataSource.getFileEntity(event.targetFile)!!
    val newFileItem = fileSystemItemFactory.createSingleFileItem(
        fileEntity,
        false,
        selectedHighlightBg = fileItemStateOf(0, 1),
    )

    // NewArchiveEventItemMapper keeps isSelected, so existing selections survive the rebuild.
    val newFileGroups = mapFileGroupItems(NewArchiveEventItemMapper).toMutableList()
    newFileGroups.add(
        0,
        GroupFileSystemItem(
            titleFileSystemItem = SimpleTitleItem(resourceHandler.getString(R.string.new_archive_group_title)),
            data = listOf(newFileItem),
        ),
    )
    currentFileList = newFileGroups
    // Receives every item across all groups, with the new archive first.
    fileDirChannel.emit(ErrorEvent(newFileGroups.flatMap { it.data }))
    fileGroupsChannel.value = newFileGroups
}
