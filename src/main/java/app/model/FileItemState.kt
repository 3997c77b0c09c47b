package app.model

import com.britefen.zip.data.model.FileEntity

/**
 * A list row backed by one file, which can be selected.
 */
abstract class FileItemState : BaseFileItem() {

    abstract val fileEntity: FileEntity

    abstract var isSelected: Boolean

    var selected: Boolean
        get() = isSelected
        @JvmName("setSelectedState")
        set(value) {
            isSelected = value
        }

    override val payload: Any?
        get() = isSelected
}
