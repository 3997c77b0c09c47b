package com.britefen.zip.ui.fileSystem

import androidx.core.net.toFile
import com.britefen.zip.R
import app.events.CopyFiles
import app.flow.FileSortComparators
import itemstate.fileItemStateOf
import app.model.GroupFileSystemItem
import app.model.SimpleTitleItem
import kotlinx.coroutines.flow.update

class CopyFilesEventHandler(
    private val viewModel: FileSystemViewModel,
    private val copyFiles: CopyFiles
) {
    /**
     * Each step works on the previous step's result; only the final list is published. The steps
     * start from the list as it stands when it is published: a list published meanwhile (another
     * copy's or move's) is rebuilt, not overwritten with the one read before it.
     */
    suspend fun run() = viewModel.fileGroupsChannel.update { fileGroups ->
        // 1.删除原文件时移除其列表项，否则取消其选中状态
        val newFileList = if (copyFiles.deleteOriginalFiles) {
            viewModel.removeSingleFileItems(fileGroups, CopyFilesSourceFilter(copyFiles))
        } else {
            viewModel.replaceAllSingleFileItem(fileGroups,
                CopyFilesSourceFilterCopy(copyFiles),
                ClearSelectionMapper()
            )
        }

        // 2.刷新包含源文件的目录列表项
        val newSourceFileList = viewModel.replaceAllSingleFileItem(newFileList,
            SourceDirFilter(copyFiles),
            EntityRefresher(viewModel)
        )

        // 3.目标文件添加到文件列表的最上端
        val newFileList3 = if (viewModel.currentFile == copyFiles.dstDir) {
            // Sort before indexing, so each highlight index follows the active sort order.
            val dstFiles = copyFiles.dstFiles
                .map { it.uri.toFile() }
                .sortedWith(viewModel.sortOptionState.value.let { FileSortComparators.comparatorFor(it.sortType, it.isAscending) })
                .map { viewModel.fileEntityDataSource.createFileEntity(it) }
                .mapIndexed { index, fileEntity ->
                    viewModel.fileSystemItemFactory.createSingleFileItem(
                        fileEntity, false, selectedHighlightBg =
                        fileItemStateOf(index, copyFiles.dstFiles.size)
                    )
                }
            val dstFilesGroup = GroupFileSystemItem(
                SimpleTitleItem(viewModel.resourceHandler.getString(R.string.extract_files)),
                dstFiles
            )
            // Copy into a new list so prepending the group leaves newSourceFileList untouched.
            ArrayList(newSourceFileList).apply {
                add(0, dstFilesGroup)
            }.also {
                // currentFileList is updated only in this branch.
                viewModel.currentFileList = it
            }
        } else if (viewModel.currentFile == copyFiles.dstDir.parentFile) {
            // Inside dstDir's parent, only the dstDir entry is rebuilt to reflect the copy.
            viewModel.replaceSingleFileItem(newSourceFileList,
                DstDirFilter(copyFiles),
                DstDirEntityMapper(viewModel, copyFiles)
            )
        } else {
            newSourceFileList
        }

        newFileList3
    }
}
