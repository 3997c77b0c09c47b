package comparison

import com.britefen.zip.data.model.FileEntity

/**
 * kind 1 puts the newest modified entity first; any other kind orders by name.
 */
class SortKeySelector(private val kind: Int) : Comparator<FileEntity> {

    override fun compare(a: FileEntity, b: FileEntity): Int = when (kind) {
        1 -> b.modified.compareTo(a.modified)
        else -> a.name.compareTo(b.name, ignoreCase = true)
    }
}
