package app.model

import com.britefen.zip.data.model.FileEntity

/**
 * RecyclerView item of FileSystemFragment
 * @param subTitle second line text of file item
 * @param isImportItem if true the item uses the import item type
 * @param canSelect whether this item can be selected
 * @param selectBg background of item when selected
 * @param highlightBg highlight background of item
 * @property hasSelectedChildren if exists selected child items
 */
data class SingleFileItem(
    override val fileEntity: FileEntity,
    val subTitle: String,
    override var isSelected: Boolean,
    var hasSelectedChildren: Boolean,
    val isImportItem: Boolean,
    val canSelect: Boolean,
    val selectBg: Int,
    val highlightBg: HighlightBg?,
) : FileItemState() {
    /**
     * Import items use view type 3 and others use 2. isImportItem is a val, so an item's type
     * never changes. isSelected and hasSelectedChildren are vars that take part in equals and
     * hashCode.
     */
    override val itemType: Int
        get() = if (isImportItem) 3 else 2
}
