/*
 * Matches list items whose effective URI is a parent directory of at least one copied source file;
 * empty sourceFiles matches nothing.
 */
package com.britefen.zip.ui.fileSystem

import app.events.CopyFiles
import app.model.SingleFileItem
import util.CommonUtils

class SourceDirFilter(
    private val copyFiles: CopyFiles
) : (SingleFileItem) -> Boolean {
    override fun invoke(singleFileItem: SingleFileItem): Boolean {
        return copyFiles.sourceFiles.any {
            CommonUtils.isParentDirOf(singleFileItem.fileEntity.effectiveUri, it.uri)
        }
    }
}
