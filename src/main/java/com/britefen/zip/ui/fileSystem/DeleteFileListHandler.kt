/*
 * Removes every list item whose URI is in the given list and publishes the result as the new file
 * groups.
 */
package com.britefen.zip.ui.fileSystem

import android.net.Uri

class DeleteFileListHandler(
    private val viewModel: FileSystemViewModel,
    private val list: List<Uri>
) {
    suspend fun run() {
        val newList = viewModel.removeSingleFileItems(viewModel.fileGroups, UriInListFilter(list))

        viewModel.fileGroupsChannel.value = newList
    }
}
