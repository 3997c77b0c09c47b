package app.filesystem

import app.flow.FileCategoryParams
import com.britefen.zip.data.FileSortType
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import java.io.File

/**
 * What one file-list load asks for: the directory, its order, the file types kept, the search
 * keyword, and the category sort (null in directory mode or when unfiltered).
 */
data class FileListRequestParams(
    val dir: File,
    val uiModelComparator: Comparator<FileEntity>,
    val selectedTypes: Set<FileType>,
    val searchKeyword: String,
    val sortType: FileSortType,
    val fileCategoryParams: FileCategoryParams?
)
