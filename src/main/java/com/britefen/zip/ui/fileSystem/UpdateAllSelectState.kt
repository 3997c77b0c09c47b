package com.britefen.zip.ui.fileSystem

import app.filesystem.DirChangeEvent
import app.filesystem.FileOpenEvent
import app.model.BaseFileItem

/**
 *@说明: 全选或取消全选
 */
internal suspend fun FileSystemViewModel.updateAllSelectState(isSelected: Boolean) {
    // Only items that can be selected change; the others keep their state.
    val newList = mapFileGroupItems { if (it.canSelect) it.copy(isSelected = isSelected) else it }
    val newFileItems = mutableListOf<BaseFileItem>()
    newList.forEach {
        newFileItems.addAll(it.data)
    }

    fileGroupsChannel.value = newList
    fileDirChannel.emit(if (isSelected) FileOpenEvent(newFileItems) else DirChangeEvent(newFileItems))
}
