/*
 * Predicate that is true when an item's URI is one of the copy's source URIs; it picks the items
 * to deselect.
 */
package com.britefen.zip.ui.fileSystem

import app.events.CopyFiles
import app.model.SingleFileItem

class CopyFilesSourceFilterCopy(
    private val copyFiles: CopyFiles
) : (SingleFileItem) -> Boolean {
    override fun invoke(singleFileItem: SingleFileItem): Boolean {
        return singleFileItem.fileEntity.uri in copyFiles.sourceFiles.map { it.uri }
    }
}
