/*
 * Reloads a file item's entity by its effective URI and builds a new item from it with
 * highlighting turned off.
 */
package com.britefen.zip.ui.fileSystem

import app.model.SingleFileItem

/**
 *@说明: Move file item
 */

internal suspend fun FileSystemViewModel.moveFileItem(it: SingleFileItem): SingleFileItem {
    val uri = it.fileEntity.effectiveUri
    val fileEntity = fileEntityDataSource.getEntity(uri)
    return fileSystemItemFactory.createSingleFileItem(
        fileEntity,
        isHighlighted = false
    )
}
