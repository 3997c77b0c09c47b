/*
 * Stateless item transforms passed to mapFileGroupItems; each returns a copy, leaving the item's
 * other fields unchanged.
 */
package app.events

import app.model.SingleFileItem

/**
 * Clears both highlightBg and isSelected; NewArchiveEventItemMapper clears only highlightBg.
 */
internal object NewUnArchiveEventItemMapper : (SingleFileItem) -> SingleFileItem {
    override fun invoke(fileSystemItem: SingleFileItem): SingleFileItem =
        fileSystemItem.copy(highlightBg = null, isSelected = false)
}

internal object NewArchiveEventItemMapper : (SingleFileItem) -> SingleFileItem {
    /**
     * isSelected is kept as it was.
     */
    override fun invoke(fileSystemItem: SingleFileItem): SingleFileItem = fileSystemItem.copy(highlightBg = null)
}
