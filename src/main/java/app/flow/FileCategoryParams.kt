package app.flow

import com.britefen.zip.data.FileSortType

/**
 * How a file list is grouped and ordered.
 */
data class FileCategoryParams(val sortType: FileSortType, val isAscending: Boolean)
