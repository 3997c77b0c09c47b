/*
 * Publishes whether all-files access is granted as the refreshing flag, then reloads the current
 * file list.
 */
package com.britefen.zip.ui.fileSystem

class FileSystemFragmentRequestWritePermission1(
    private val fragment: FileSystemFragment
) : () -> Unit {
    override fun invoke() {
        fragment.fileSystemViewModel.isRefreshingChannel.value = fragment.permissionManager
            .hasAllFilesAccess()
        fragment.fileSystemViewModel.updateCurrentFileList()
    }
}
