package com.britefen.zip.ui.fileSystem

import app.filesystem.FileNode
import app.model.BaseFileItem

/**
 *@说明: lazyListAction
 */

internal suspend fun FileSystemViewModel.lazyListActionFlow(
    action: FileNode,
    items: List<BaseFileItem>
): FileNode = action
