package com.britefen.zip.ui.fileSystem

import app.events.SaveImageAction

/**
 *@说明: 图片保存到相册后退出编辑模式
 */
internal suspend fun FileSystemViewModel.saveImageEvent(saveImageAction: SaveImageAction) {
    // The saved images stay in the list; only the selection ends.
    exitEditMode()
}
