package app.events

import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import com.britefen.zip.R
import app.events.MoveFileAndCreateDir
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import utils.SpacingHelper

internal suspend fun FileSystemViewModel.moveFilesToNewDirEvent(event: MoveFileAndCreateDir) {
    val fileEntity = fileEntityDataSource.getFileEntity(event.addDir)
    val newFileItem = fileSystemItemFactory.createSingleFileItem(
        fileEntity,
        false,
        selectedHighlightBg = SpacingHelper.defaultHighlightBg(),
    )
    val addGroup = GroupFileSystemItem(
        titleFileSystemItem = SimpleTitleItem(resourceHandler.getString(R.string.file_list_new_group)),
        data = listOf(newFileItem),
    )

    // Moved source files are dropped from every existing group before the new directory is shown,
    // so they never appear twice.
    val oldFileGroups = FileSystemViewModel.removeMatchingItems(
        getFileGroups(),
        moveFilesToNewDirEventFilter(event.sourceFiles),
    )
    val newFileGroups = oldFileGroups.replaceAllSingleFileItem(
        moveFilesToNewDirEventMapper(event.sourceFiles),
        moveFilesToNewDirEventUpdater(),
    ).toMutableList()

    // Index 0 puts the new-directory group ahead of all remaining groups.
    newFileGroups.add(0, addGroup)

    currentFileList = newFileGroups
    fileGroupsChannel.value = newFileGroups
}
