/*
 * Maps a file list item to a copy of itself with isSelected set to false.
 */
package com.britefen.zip.ui.fileSystem

import app.model.SingleFileItem

class ClearSelectionMapper : suspend (SingleFileItem) -> SingleFileItem {
    override suspend fun invoke(singleFileItem: SingleFileItem): SingleFileItem {
        return singleFileItem.copy(isSelected = false)
    }
}
