/*
 * Picture row that always reports item type 5.
 */
package com.britefen.zip.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class PictureFileItem(
    override val fileEntity: FileEntity,
    override var isSelected: Boolean,
    val canSelect: Boolean
) : FileEntityItem(fileEntity, isSelected) {
    /**
     * Defaults canSelect to true, so pictures built this way are selectable.
     */
    constructor(fileEntity: FileEntity, isSelected: Boolean) : this(fileEntity, isSelected, true)

    override val itemType: Int
        get() = 5
}
