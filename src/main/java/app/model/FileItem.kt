package app.model

import androidx.annotation.DrawableRes
import com.britefen.zip.data.model.FileEntity

/**
 * Video file row of the import lists; duration is in milliseconds.
 */
data class FileItem(
    override val fileEntity: FileEntity,
    val duration: Long,
    override var isSelected: Boolean,
    val canSelect: Boolean,
    val isImportItem: Boolean,
    @DrawableRes val highlightBg: Int
) : FileItemState() {

    val entity: FileEntity get() = fileEntity

    /**
     * Always row type 4, whatever isImportItem is.
     */
    override val itemType: Int
        get() = 4
}
