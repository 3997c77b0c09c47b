/*
 * Rebuilds the grouped list after files move into a new directory. That directory becomes a
 * highlighted one-item group at the top, the moved sources leave the existing groups, and the
 * result is stored and published.
 */
package app.events

import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import com.britefen.zip.R
import app.events.MoveFileAndCreateDir
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import com.britefen.zip.ui.fileSystem.EntityRefresher
import com.britefen.zip.ui.fileSystem.hasMovedParent
import com.britefen.zip.ui.fileSystem.movedFilesNewList
import itemstate.fileItemStateOf

internal suspend fun FileSystemViewModel.moveFilesToNewDirEvent(event: MoveFileAndCreateDir) {
    // The !! throws when the data source has no entity for the new directory.
    val fileEntity = fileEntityDataSource.getFileEntity(event.addDir)!!
    val newFileItem = fileSystemItemFactory.createSingleFileItem(
        fileEntity,
        false,
        selectedHighlightBg = fileItemStateOf(0, 1),
    )
    val addGroup = GroupFileSystemItem(
        titleFileSystemItem = SimpleTitleItem(resourceHandler.getString(R.string.file_list_new_group)),
        data = listOf(newFileItem),
    )

    val oldFileGroups = removeSingleFileItems(
        fileGroups,
        movedFilesNewList(event.sourceFiles),
    )
    // Operates on the output of the removal step rather than on fileGroups.
    val newFileGroups = replaceAllSingleFileItem(
        oldFileGroups,
        hasMovedParent(event.sourceFiles),
        EntityRefresher(this),
    ).toMutableList()

    newFileGroups.add(0, addGroup)

    currentFileList = newFileGroups
    fileGroupsChannel.value = newFileGroups
}
