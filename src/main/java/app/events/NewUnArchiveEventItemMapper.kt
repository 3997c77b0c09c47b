package app.events

import app.model.SingleFileItem

/**
 * Clears both selectState and isSelected; NewArchiveEventItemMapper clears only selectState.
 */
internal object NewUnArchiveEventItemMapper : (SingleFileItem) -> SingleFileItem {
    override fun invoke(fileSystemItem: SingleFileItem): SingleFileItem =
        fileSystemItem.copy(selectState = null, isSelected = false)
}

internal object NewArchiveEventItemMapper : (SingleFileItem) -> SingleFileItem {
    override fun invoke(fileSystemItem: SingleFileItem): SingleFileItem = fileSystemItem.copy(selectState = null)
}
