/*
 * Clears the zip_source and zip_output staging directories under the storage root on the IO
 * dispatcher.
 */
package com.britefen.zip.ui

import androidx.lifecycle.viewModelScope
import dispatchers.AppDispatchers
import java.io.File
import kotlinx.coroutines.launch

class DeleteTempFilesAction(private val viewModel: MainViewModel) {
    /**
     * Runs in viewModelScope, so it is cancelled with the view model, and the returned Job lets
     * callers wait for the cleanup.
     */
    operator fun invoke() = viewModel.viewModelScope.launch(AppDispatchers.io) {
        val tempDir = File(viewModel.fileDataSource.getStorageRoot(), "zip_source")
        if (tempDir.exists().not()) {
            tempDir.mkdirs()
        }
        tempDir.deleteRecursively()
        val outDir = File(viewModel.fileDataSource.getStorageRoot(), "zip_output")
        if (outDir.exists().not()) {
            outDir.mkdirs()
        }
        outDir.deleteRecursively()
    }
}
