/*
 * Predicate that is true when an item's URI matches the URI of any source file in the copy event.
 */
package com.britefen.zip.ui.fileSystem

import app.events.CopyFiles
import app.model.SingleFileItem

class CopyFilesSourceFilter(
    private val copyFiles: CopyFiles
) : (SingleFileItem) -> Boolean {
    override fun invoke(singleFileItem: SingleFileItem): Boolean {
        // The URI list is rebuilt on each call.
        return singleFileItem.fileEntity.uri in copyFiles.sourceFiles.map { it.uri }
    }
}
