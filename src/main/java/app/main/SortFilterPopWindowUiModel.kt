/*
 * Immutable state for the sort and filter popup; the defaults give descending modify-time order,
 * no filters and no keyword.
 */
package app.main

import app.model.FilterModel
import app.model.SortOption
import com.britefen.zip.data.FileSortType

data class SortFilterPopWindowUiModel(
    val sortList: List<SortOption> = emptyList(),
    val isAscending: Boolean = false,
    val selectedSortType: FileSortType = FileSortType.ModifyTime,
    val filterList: List<FilterModel> = emptyList(),
    val searchKeyword: String = ""
) {
    /**
     * Built anew on every read.
     */
    val sortOption: SortOption get() = SortOption(selectedSortType, isAscending)
}
