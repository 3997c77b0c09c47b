/*
 * Reacts to new files appearing in a directory. When that directory is the one shown, the listing
 * is reloaded with default reversed sorting and no filters, the new files are highlighted, and
 * callback receives a position to select. Otherwise existing items only lose their highlight and
 * selection.
 */
package app.events

import com.britefen.zip.ui.fileSystem.FileSystemViewModel
import com.britefen.zip.data.FileSortType
import com.britefen.zip.data.model.FileEntity
import android.net.Uri
import app.filesystem.ErrorEvent
import app.filesystem.FileListRequestParams
import app.flow.FileSortComparators
import app.model.GroupFileSystemItem
import timber.log.Timber
import java.io.File
import app.model.SingleFileItem
import com.britefen.zip.ui.fileSystem.getFileListFromParams
import itemstate.fileItemStateOf

/**
 * newFile holds the URIs to highlight, compared against each item's fileEntity.uri.
 */
data class NewFileInDir(val dir: File, val newFile: List<Uri>) : FileAction()

internal suspend fun FileSystemViewModel.newFileInDir(event: NewFileInDir, callback: (Int) -> Unit) {
    val isCurrentFile = currentFile == event.dir
    Timber.tag("FileSystemViewModel")
        .d("isCurrentFile $isCurrentFile, currentFile: ${currentFile?.path}, updateEventDir: ${event.dir.path}")
    if (isCurrentFile) {
        // Re-reads the mutable property into a non-null local; if it is null the handler returns
        // without calling callback.
        val dir = currentFile ?: return
        // 处理排序
        val selectedIndex: Int
        val sortType = FileSortType.Default
        val reversalSort = true
        val fileComparator = FileSortComparators.comparatorFor<FileEntity>(sortType, reversalSort = reversalSort)
        val fileListParams = FileListRequestParams(
            dir = dir,
            uiModelComparator = fileComparator,
            selectedTypes = emptySet(),
            searchKeyword = "",
            sortType = sortType,
            fileCategoryParams = null,
        )
        // Fetches a fresh listing instead of editing fileGroups.
        var fileGroupTemp: List<GroupFileSystemItem> = getFileListFromParams(fileListParams)
        if (fileGroupTemp.isNotEmpty()) {
            val oldFileItem = fileGroupTemp[0].data
            if (oldFileItem == null) {
                selectedIndex = -1
            } else {
                val newFileItem = oldFileItem.filterIsInstance<SingleFileItem>().toMutableList()

                // The fold ignores its accumulator, so selectedIndex is the index of the last URI
                // only. With newFile [a, b], a at 3 and b at 0, both get highlighted and the
                // result is 0; if b were absent it would be -1.
                selectedIndex = event.newFile.fold(-1) { _, uri ->
                    val index = newFileItem.indexOfFirst { uri == it.fileEntity.uri }
                    if (index != -1) {
                        newFileItem[index] = newFileItem[index].copy(
                            highlightBg = fileItemStateOf(0, 1),
                        )
                    }
                    return@fold index
                }
                // Only the first group is kept, untitled, with the new files highlighted
                fileGroupTemp = listOf(GroupFileSystemItem(titleFileSystemItem = null, data = newFileItem))
            }
        } else {
            selectedIndex = -1
        }

        currentFileList = fileGroupTemp
        fileDirChannel.emit(ErrorEvent(fileGroupTemp.flatMap { it.data }))
        fileGroupsChannel.value = fileGroupTemp
        // callback runs only after both channels are updated.
        callback(selectedIndex)
    } else {
        // This path neither touches currentFileList nor calls callback.
        val newFileGroups = mapFileGroupItems(NewUnArchiveEventItemMapper).toMutableList()
        fileDirChannel.emit(ErrorEvent(newFileGroups.flatMap { it.data }))
        fileGroupsChannel.value = newFileGroups
    }
}
