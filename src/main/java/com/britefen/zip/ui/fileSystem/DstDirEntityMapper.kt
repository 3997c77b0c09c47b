/*
 * Ignores the matched item and returns a new, unselected item built from a freshly created entity
 * for the copy's destination directory.
 */
package com.britefen.zip.ui.fileSystem

import app.events.CopyFiles
import app.model.SingleFileItem

class DstDirEntityMapper(
    private val viewModel: FileSystemViewModel,
    private val copyFiles: CopyFiles,
) : suspend (SingleFileItem) -> SingleFileItem {
    override suspend fun invoke(singleFileItem: SingleFileItem): SingleFileItem {
        return viewModel.fileSystemItemFactory.createSingleFileItem(
            viewModel.fileEntityDataSource.createFileEntity(copyFiles.dstDir),
            false
        )
    }
}
