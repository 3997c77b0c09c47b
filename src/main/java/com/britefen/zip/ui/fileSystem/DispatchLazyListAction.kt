/*
 * Logs the given file node, then emits it on the view model's lazy-list action channel for its
 * collectors.
 */
package com.britefen.zip.ui.fileSystem

import app.filesystem.FileNode
import timber.log.Timber

/**
 *@说明: Dispatch lazy list action
 */

internal suspend fun FileSystemViewModel.dispatchLazyListAction(action: FileNode) {
    Timber.tag("FileSystemViewModel").d("dispatchLazyListAction $action")
    lazyListActionChannel.emit(action)
}
