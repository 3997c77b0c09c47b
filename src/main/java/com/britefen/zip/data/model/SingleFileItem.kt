/*
 * File row with a drawable selection background and a flag for selected children.
 */
package com.britefen.zip.data.model

import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleFileItem(
    override val fileEntity: FileEntity,
    override var isSelected: Boolean,
    var hasSelectedChildren: Boolean,
    val isImportItem: Boolean,
    val canSelect: Boolean,
    @DrawableRes val selectBg: Int
) : FileEntityItem(fileEntity, isSelected) {
    /**
     * Import rows report type 3 and the others type 2, so one class yields two view types.
     */
    override val itemType: Int
        get() = if(isImportItem) 3 else 2
}
