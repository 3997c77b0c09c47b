/*
 * Matches the list item for the copy's destination directory by comparing its URI with dstDir
 * converted to a URI.
 */
package com.britefen.zip.ui.fileSystem

import androidx.core.net.toUri
import app.events.CopyFiles
import app.model.SingleFileItem

class DstDirFilter(
    private val copyFiles: CopyFiles,
) : (SingleFileItem) -> Boolean {
    override fun invoke(singleFileItem: SingleFileItem): Boolean {
        return singleFileItem.fileEntity.uri == copyFiles.dstDir.toUri()
    }
}
