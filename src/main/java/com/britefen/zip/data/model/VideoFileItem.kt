/*
 * Video row that carries a duration and a drawable selection background.
 */
package com.britefen.zip.data.model

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoFileItem(
    override val fileEntity: FileEntity,
    val duration: Long,
    override var isSelected: Boolean,
    val canSelect: Boolean,
    val isImportItem: Boolean,
    @DrawableRes val selectBg: Int
) : FileEntityItem(fileEntity, isSelected) {
    /**
     * Always type 4, even when isImportItem is true, unlike SingleFileItem's split between 2 and
     * 3.
     */
    override val itemType: Int
        get() = 4
}
