/*
 * Resolves a FileDir to its directory File through the view model's data source; the result may be
 * null.
 */
package com.britefen.zip.ui.fileSystem

import java.io.File

class CurrentFileFlow(private val viewModel: FileSystemViewModel) {
    suspend operator fun invoke(newDir: FileDir, showHiddenFile: Boolean): File? {
        return viewModel.fileDataSource.getDirFile(newDir, showHiddenFile)
    }
}
