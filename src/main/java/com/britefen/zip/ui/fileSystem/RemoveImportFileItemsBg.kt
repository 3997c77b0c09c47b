/*
 * Publishes the groups from mapFileGroupItems with isImportItem set false on each mapped item.
 */
package com.britefen.zip.ui.fileSystem

internal suspend fun FileSystemViewModel.removeImportFileItemsBg() {
    fileGroupsChannel.value =
        mapFileGroupItems {
            it.copy(isImportItem = false)
        }
}
