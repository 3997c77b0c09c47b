/*
 * Rebuilds the file groups through exitEditModeNewList, which clears selection and highlight per
 * item, then publishes the groups and emits their flattened items.
 */
package com.britefen.zip.ui.fileSystem

import app.filesystem.ErrorEvent
import app.model.BaseFileItem

/**
 *@说明: 退出编辑模式
 */
internal suspend fun FileSystemViewModel.exitEditMode() {
    val newList = mapFileGroupItems(exitEditModeNewList)
    val newFileItems = mutableListOf<BaseFileItem>()
    newList.forEach {
        newFileItems.addAll(it.data)
    }

    fileGroupsChannel.value = newList
    fileDirChannel.emit(ErrorEvent(newFileItems))
}
