package app.main

import com.britefen.zip.data.FileSortType

/**
 * Defaults are empty lists and keyword, descending order, and sorting by modify time.
 */
data class SortFilterPopWindowUiModel(
    val sortList: List<Any> = emptyList(),
    val isAscending: Boolean = false,
    val selectedSortType: FileSortType = FileSortType.ModifyTime,
    val filterList: List<Any> = emptyList(),
    val searchKeyword: String = ""
)
