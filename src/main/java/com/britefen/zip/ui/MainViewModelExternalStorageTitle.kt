/*
 * Builds a directory title: a localized label for the external storage root, otherwise the
 * directory's URL-decoded name.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import com.britefen.zip.ui.fileSystem.FileDir
import java.io.File
import java.net.URLDecoder

internal suspend fun MainViewModel.externalStorageTitle(dir: File?, recycleBinDisplay: Boolean): String {
    val rootDirectory = fileDataSource.getDirFile(FileDir.ExternalStorage, recycleBinDisplay)
    val isRootDirectory = dir == rootDirectory
    return if (isRootDirectory) {
        resourceHandler.getString(R.string.external_storage)
    } else {
        // Decoding turns escapes and '+' into plain characters, e.g. "My%20Files" or "My+Files"
        // becomes "My Files".
        URLDecoder.decode(dir?.name)
    }
}
