/*
 * Refreshes the view model for a file, then reports the current directory, its total item count
 * and the directory flow's latest value.
 */
package com.britefen.zip.ui.fileSystem

import java.io.File

class FileSystemFragmentOnViewCreated7_1(
    private val fragment: FileSystemFragment
) : suspend (File) -> Unit {
    override suspend fun invoke(file: File) {
        fragment.fileSystemViewModel.updateSystemItem(file)
        var itemCount = 0
        // Sums the group sizes; for example, groups of 3 and 5 items give 8.
        fragment.fileSystemViewModel.fileGroups.forEach {
            itemCount += it.data.size
        }
        fragment.fileSystemViewModel.currentFile?.run {
            fragment.mainViewModel.updateCurrentDirData(
                this,
                itemCount,
                fragment.fileSystemViewModel.fileDirFlow.value
            )
        }
    }
}
