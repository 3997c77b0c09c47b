package app.model

import com.britefen.zip.data.model.FileEntity

/**
 * 图片文件 Item
 * @param canSelect 判断这个 item 是否可以被选择
 */
data class PictureFileItem(
    override val fileEntity: FileEntity,
    override var isSelected: Boolean,
    val canSelect: Boolean,
) : FileItemState() {
    /**
     * View type 5. isSelected is a var, so changing it alters equals and hashCode.
     */
    override val itemType: Int
        get() = 5
}
