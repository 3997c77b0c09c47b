/*
 * Rebuilds each group, passing the items that onItem accepts through the suspending onComplete and
 * keeping the rest unchanged; group order and item order stay as given.
 */
package com.britefen.zip.ui.fileSystem

import app.model.GroupFileSystemItem
import app.model.SingleFileItem

internal suspend fun FileSystemViewModel.replaceAllSingleFileItem(
    list: List<GroupFileSystemItem>,
    onItem: (SingleFileItem) -> Boolean,
    onComplete: suspend (SingleFileItem) -> SingleFileItem,
) = list.map { group ->
    val updatedData = group.data.map { fileItem ->
        if (onItem(fileItem)) {
            onComplete(fileItem)
        } else {
            fileItem
        }
    }

    group.copyWithData(updatedData)
}
