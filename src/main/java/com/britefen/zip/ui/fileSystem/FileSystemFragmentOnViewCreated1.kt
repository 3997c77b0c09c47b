/*
 * Reloads the current file list when a Refresh event arrives; any other event, or a refresh
 * outside the home directory, does nothing.
 */
package com.britefen.zip.ui.fileSystem

import app.events.FileSystemEvent

class FileSystemFragmentOnViewCreated1(
    private val fragment: FileSystemFragment
) : (FileSystemEvent) -> Unit {
    override fun invoke(fileSystemEvent: FileSystemEvent) {
        if (fileSystemEvent == FileSystemEvent.Refresh && fragment.fileSystemViewModel.isHomeDir()
        ) {
            fragment.fileSystemViewModel.updateCurrentFileList()
        }
    }
}
