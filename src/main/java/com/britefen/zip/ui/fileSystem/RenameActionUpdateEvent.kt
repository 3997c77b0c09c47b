package com.britefen.zip.ui.fileSystem

import app.events.Rename
import app.model.SingleFileItem
import itembackground.itemBackground
import uriutil.matchesUri

/**
 * First pass, matched by exact uri equality, swaps in the renamed entity. Second pass, matched
 * through matchesUri on the old uri, clears the background.
 */
internal suspend fun FileSystemViewModel.renameActionUpdateEvent(renameAction: Rename) {
    val oldFileList =
        replaceAllSingleFileItem(
            fileGroups,
            onItem = { it.fileEntity.uri == renameAction.oldUri },
            onComplete = { replaceRenamedItem(it, renameAction) },
        )
    val newFileList =
        replaceAllSingleFileItem(
            oldFileList,
            onItem = { matchesUri(it.fileEntity.uri, renameAction.oldUri) },
            onComplete = { it.copy(currentItemBg = null) },
        )
    fileGroupsChannel.value = newFileList
}

/**
 * itemBackground(0, 1) is the background for a lone item, index 0 of 1.
 */
private suspend fun FileSystemViewModel.replaceRenamedItem(item: SingleFileItem, renameAction: Rename) =
    item.copy(
        fileEntity = fileEntityDataSource.getFileEntity(renameAction.newUri),
        isImportItem = false,
        currentItemBg = itemBackground(0, 1),
    )
