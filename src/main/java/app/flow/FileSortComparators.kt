package app.flow

import android.net.Uri
import com.britefen.zip.data.FileDataSource
import com.britefen.zip.data.FileSortType
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import java.io.File

/**
 * Orders files and file entities alike by the chosen sort type.
 */
object FileSortComparators {

    private class Key(val name: String, val length: Long, val modified: Long, val isDirectory: Boolean, val type: String)

    private fun keyOf(item: Any?): Key = when (item) {
        is FileEntity -> Key(item.name, item.length, item.modified, item.isDirectory, item.fileType.name)
        is File -> Key(item.name, item.length(), item.lastModified(), item.isDirectory, item.extension)
        else -> Key(item.toString(), 0L, 0L, false, "")
    }

    /**
     * Default puts folders first, then orders by name. isAscending or reversalSort gives the
     * ascending order of the other types, else they run descending.
     */
    fun <T> comparatorFor(
        sortType: FileSortType,
        isAscending: Boolean = false,
        reversalSort: Boolean = false
    ): Comparator<T> {
        val ascending = isAscending || reversalSort
        val byKey: Comparator<Key> = when (sortType) {
            FileSortType.ModifyTime -> compareBy { it.modified }
            FileSortType.FileSize -> compareBy { it.length }
            FileSortType.FileName -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            FileSortType.FileType -> compareBy<Key> { it.type }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
            FileSortType.Default -> return Comparator { a, b ->
                val ka = keyOf(a)
                val kb = keyOf(b)
                compareBy<Key> { !it.isDirectory }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }.compare(ka, kb)
            }
        }
        val ordered = if (ascending) byKey else byKey.reversed()
        return Comparator { a, b -> ordered.compare(keyOf(a), keyOf(b)) }
    }

    /**
     * Copies the picked files into dir (moving them when moveAfterCopy) and gives the uris of the
     * copies.
     */
    suspend fun listFiles(fileDataSource: FileDataSource, dir: File, sources: List<Uri>, moveAfterCopy: Boolean): List<Uri> =
        fileDataSource.listFiles(dir, sources, moveAfterCopy)
}
