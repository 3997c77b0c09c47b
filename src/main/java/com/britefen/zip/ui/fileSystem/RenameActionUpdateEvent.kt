package com.britefen.zip.ui.fileSystem

import app.events.Rename
import app.model.SingleFileItem
import itemstate.fileItemStateOf
import util.CommonUtils

/**
 * First pass, matched by exact uri equality, swaps in the renamed entity. Second pass, matched
 * through isParentDirOf on the old uri, clears the background.
 */
internal suspend fun FileSystemViewModel.renameActionUpdateEvent(renameAction: Rename) {
    val oldFileList =
        replaceAllSingleFileItem(
            fileGroups,
            predicate = { it.fileEntity.uri == renameAction.old },
            transform = { replaceRenamedItem(it, renameAction) },
        )
    val newFileList =
        replaceAllSingleFileItem(
            oldFileList,
            predicate = { CommonUtils.isParentDirOf(it.fileEntity.uri, renameAction.old) },
            transform = { it.copy(highlightBg = null) },
        )
    fileGroupsChannel.value = newFileList
}

/**
 * fileItemStateOf(0, 1) is the background for a lone item, index 0 of 1.
 */
private suspend fun FileSystemViewModel.replaceRenamedItem(item: SingleFileItem, renameAction: Rename) =
    item.copy(
        fileEntity = fileEntityDataSource.getFileEntity(renameAction.new)!!,
        isImportItem = false,
        highlightBg = fileItemStateOf(0, 1),
    )
