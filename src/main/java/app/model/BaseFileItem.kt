/*
 * Sealed base for adapter rows: each row supplies a payload, and copySelectionCleared rebuilds the
 * matched file rows with selection off, returning other rows unchanged.
 */
package app.model

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class BaseFileItem : MultiItemEntity {
    abstract val payload: Any?

    fun copySelectionCleared(): BaseFileItem = when (this) {
        is SingleFileItem -> this.copy(isSelected = false, hasSelectedChildren = false)
        is FileItem -> this.copy(isSelected = false)
        is PictureFileItem -> PictureFileItem(fileEntity, false, canSelect)
        else -> this
    }
}
