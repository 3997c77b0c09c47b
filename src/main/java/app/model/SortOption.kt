package app.model

import com.britefen.zip.data.FileSortType

/**
 * One entry of the sort menu.
 */
data class SortOption(val sortType: FileSortType, val isAscending: Boolean = false) {
    val type: FileSortType get() = sortType
}
