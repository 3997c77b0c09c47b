/*
 * Removes the unzip_source and unzip_output directories under the file data source's storage root,
 * with all their contents.
 */
package com.britefen.zip.ui

import java.io.File

internal class DeleteTempFilesLambda(
    private val viewModel: MainViewModel,
) {
    operator fun invoke() {
        val dataSource = viewModel.fileDataSource

        val sourceDirectory = File(dataSource.getStorageRoot(), "unzip_source")
        // A missing directory is created first and then deleted with the rest, so neither path
        // exists afterwards when deletion succeeds; the Boolean result of deleteRecursively is
        // ignored.
        if (!sourceDirectory.exists()) {
            sourceDirectory.mkdirs()
        }
        sourceDirectory.deleteRecursively()

        val destinationDirectory = File(dataSource.getStorageRoot(), "unzip_output")
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs()
        }
        destinationDirectory.deleteRecursively()
    }
}
