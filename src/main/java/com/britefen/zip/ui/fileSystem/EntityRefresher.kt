/*
 * Rebuilds a list item, unselected, from the entity the data source currently returns for the
 * item's URI.
 */
package com.britefen.zip.ui.fileSystem

import app.model.SingleFileItem

class EntityRefresher(
    private val viewModel: FileSystemViewModel,
) : suspend (SingleFileItem) -> SingleFileItem {
    override suspend fun invoke(singleFileItem: SingleFileItem): SingleFileItem {
        // The !! throws a NullPointerException when getFileEntity finds no entity for that URI.
        return viewModel.fileSystemItemFactory.createSingleFileItem(
            viewModel.fileEntityDataSource.getFileEntity(
                singleFileItem.fileEntity.uri
            )!!,
            false
        )
    }
}
