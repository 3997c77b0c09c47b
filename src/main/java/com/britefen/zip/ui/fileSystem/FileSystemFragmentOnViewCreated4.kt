/*
 * Checks whether a new archive item belongs to the directory being shown, logging the values
 * compared first. A match needs the home directory and a file URI equal to the item's destination.
 * On a match it dispatches an add-files event and stores the item on the file system view model;
 * otherwise nothing changes and it returns false.
 */
package com.britefen.zip.ui.fileSystem

import androidx.core.net.toUri
import app.events.ArchiveItem
import app.events.EmptyUiState
import app.logging.LogManager
import helpers.ComposeStateUtils
import java.io.File

class FileSystemFragmentOnViewCreated4(
    private val fragment: FileSystemFragment
) : suspend (File, ArchiveItem) -> Boolean {
    override suspend fun invoke(file: File, item: ArchiveItem): Boolean {
        val fileSrc = file.toUri()
        val tree = LogManager.tree
        tree.logDebug(
            ComposeStateUtils.startTaggedMessage(tree, "FileSystemFragment", "new file dst dir ")
                .append(item.dstDir)
                .append(", current uri is ").append(fileSrc)
                .append(", isInHomeDir: ")
                .append(fragment.fileSystemViewModel.isHomeDir())
                .toString()
        )
        // isHomeDir is read again here rather than reused from the log line.
        if (fragment.fileSystemViewModel.isHomeDir() && fileSrc == item.dstDir) {
            fragment.mainViewModel.dispatchAddNewFilesEvent(EmptyUiState.INSTANCE)
            fragment.fileSystemViewModel.existingArchiveItem = item
            return true
        } else {
            return false
        }
    }
}
