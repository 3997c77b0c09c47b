/*
 * Builds the parameters for listing one directory from the sort and filter popup's state. When
 * filtering is on, the popup's sort type, direction, keyword and selected file types are used.
 * Otherwise the default sort in ascending order is used, with no types, no keyword and no category
 * parameters.
 */
package com.britefen.zip.ui.fileSystem

import app.filesystem.FileListRequestParams
import app.flow.FileCategoryParams
import app.flow.FileSortComparators
import app.main.SortFilterPopWindowUiModel
import com.britefen.zip.data.FileSortType
import java.io.File
import timber.log.Timber

/**
 *@说明: File list request params
 */

internal suspend fun FileSystemViewModel.fileListRequestParams(
    isFiltered: Boolean,
    uiModel: SortFilterPopWindowUiModel,
    file: File
): FileListRequestParams {
    val sortType = uiModel.selectedSortType
    val isAscending = uiModel.isAscending
    val fileCategoryParams = FileCategoryParams(
        sortType = sortType,
        isAscending = isAscending
    )
    Timber.tag("FileSystemViewModel").d("uiModel $sortType, $isAscending, fileCategoryParams $fileCategoryParams, file: ${file.path}")
    val fileListRequestParams = if (isFiltered) {
        FileListRequestParams(
            dir = file,
            uiModelComparator = FileSortComparators.comparatorFor(sortType, isAscending),
            selectedTypes = if (isDirectoryMode()) {
                // In directory mode no type filter applies, and the category parameters below are
                // null too; the sort and the keyword still apply.
                emptySet()
            } else {
                // Union of the file types of each selected filter: filters selected with {A, B}
                // and {B, C} give {A, B, C}.
                uiModel.filterList.filter { it.isSelected }.flatMap { it.fileTypes }.toSet()
            },
            searchKeyword = uiModel.searchKeyword,
            sortType = sortType,
            fileCategoryParams = if (!isDirectoryMode()) {
                fileCategoryParams
            } else {
                null
            }
        )
    } else {
        FileListRequestParams(
            dir = file,
            uiModelComparator = FileSortComparators.comparatorFor(
                sortType = FileSortType.Default,
                isAscending = true
            ),
            selectedTypes = emptySet(),
            searchKeyword = "",
            sortType = FileSortType.Default,
            fileCategoryParams = null
        )
    }
    return fileListRequestParams
}
