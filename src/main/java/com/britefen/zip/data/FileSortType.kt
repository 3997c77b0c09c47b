/*
 * Lists the sort orders, each carrying a title and a summary string resource for display. Default
 * carries -1 for both, so it has no text to show and is the one comparatorFor callers pass by
 * default.
 */
package com.britefen.zip.data

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import com.britefen.zip.R

@Stable
enum class FileSortType(@field:StringRes val titleRes: Int, @field:StringRes val summaryRes: Int) {
    ModifyTime(R.string.file_sort_modify_time_title, R.string.file_sort_modify_time_summary),
    FileSize(R.string.file_sort_file_size_title, R.string.file_sort_file_size_summary),
    FileName(R.string.file_sort_file_name_title, R.string.file_sort_file_name_summary),
    FileType(R.string.file_sort_file_type_title, R.string.file_sort_file_type_summary),

    Default(-1, -1)
}
