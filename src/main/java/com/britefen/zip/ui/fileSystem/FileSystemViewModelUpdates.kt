package com.britefen.zip.ui.fileSystem

import app.filesystem.FileListRequestParams
import com.britefen.zip.data.model.FileEntity
import app.main.SortFilterPopWindowUiModel
import app.logging.LogManager
import app.model.SingleFileItem
import java.io.File
import java.util.Comparator
import kotlinx.coroutines.flow.update

suspend fun FileSystemViewModel.updateFileListFromDir(
    dir: File,
    comparator: Comparator<FileEntity>,
    ascent: Boolean,
    filter: SortFilterPopWindowUiModel?,
    showLoading: (FileEntity) -> Boolean
) {
    val fileList = getFileListFromDir(dir, comparator, ascent, filter, showLoading)
    // The load state is set to Complete before the new groups are published to fileGroupsChannel.
    loadStateChannel.value = LoadState.Complete
    LogManager.tag("FileSystemViewModel")
    LogManager.debug("category list result is ${fileList.size}")
    fileGroupsChannel.value = fileList
}

/**
 * The list one request asks for: its directory in its order, without hidden files, filtered by its
 * types and keyword, in a single untitled group.
 */
suspend fun FileSystemViewModel.getFileListFromParams(params: FileListRequestParams) =
    getFileListFromDir(params.dir, params.uiModelComparator, false, null, fileListFilter(params))

/**
 * Loads the list one request asks for and publishes it.
 */
suspend fun FileSystemViewModel.updateFileList(params: FileListRequestParams) =
    updateFileListFromDir(params.dir, params.uiModelComparator, false, null, fileListFilter(params))

fun FileSystemViewModel.updateSingleItemSelectedState(
    groupIndex: Int,
    itemIndex: Int,
    item: SingleFileItem
) {
    // Copy every group and its items so the new list holds fresh instances
    val oldFileListValue = fileGroupsState.value.map { group ->
        group.copyWithData(group.data.map { (it as? SingleFileItem)?.copy() ?: it })
    }
    // groupIndex and itemIndex must be in range, or the list access throws
    // IndexOutOfBoundsException.
    val result = oldFileListValue.toMutableList()
    val oldGroupFileSystemItem = result[groupIndex]
    val oldValue = oldGroupFileSystemItem.data.toMutableList()
    oldValue[itemIndex] = item
    // Only the one slot changes; its group is rebuilt through copyWithData rather than edited in
    // place.
    result[groupIndex] = oldGroupFileSystemItem.copyWithData(oldValue)
    fileGroupsChannel.value = result
}

suspend fun FileSystemViewModel.updateSystemItem(
    file: File
) {
    // The entity is rebuilt from the file, so the replacement reflects the file as it is now.
    val fileEntity = fileEntityDataSource.createFileEntity(file)
    // Items are matched by uri; items with other uris stay as they are. A listing published
    // meanwhile is updated, not overwritten with the list read before it.
    fileGroupsChannel.update { oldFileListValue ->
        replaceSingleFileItem(oldFileListValue, {
            it.fileEntity.uri == fileEntity.uri
        }) {
            createSingleFileItem(fileEntity)
        }
    }
}
