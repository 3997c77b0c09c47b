package app.model

import com.britefen.zip.data.model.FileEntity

/**
 * A list row backed by one file, which can be selected.
 */
abstract class FileItemState : BaseFileItem() {

    abstract val fileEntity: FileEntity

    abstract var isSelected: Boolean

    // Another name of isSelected; its accessors are renamed on the JVM, where isSelected's setter is setSelected
    var selected: Boolean
        @JvmName("getSelectedState") get() = isSelected
        @JvmName("setSelectedState") set(value) {
            isSelected = value
        }

    override val payload: Any?
        get() = isSelected
}
