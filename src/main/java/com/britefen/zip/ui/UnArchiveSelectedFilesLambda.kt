/*
 * Extracts the selected archives. It resolves each selected URI to a file entity, keeps those
 * whose type is in CommonUtils.getArchiveFileTypes(), and hands the list to unArchiveFiles
 * starting at index 0.
 */
package com.britefen.zip.ui

import timber.log.Timber

import com.britefen.zip.ui.fileBrowser.UnzipOption

import utils.CommonUtils

import java.io.File

internal class UnArchiveSelectedFilesLambda(
    private val viewModel: MainViewModel,
    private val isZip: Boolean,
    private val outputDir: File,
    private val option: UnzipOption,
) {
    suspend operator fun invoke() {
        val files = viewModel.getAllSelectedFiles()
        val fileEntities = files.map { viewModel.fileEntityDataSource.getFileEntity(uri = it) }
        // Other files are dropped silently. With three selections of which one is not an archive,
        // two are logged and passed on, and an empty list is still passed.
        val zipFiles =
            fileEntities.filter {
                it.fileType in CommonUtils.getArchiveFileTypes()
            }

        Timber.tag("MainViewModel")
        Timber.d("@@@ select zip files count is ${zipFiles.size}")

        viewModel.unArchiveFiles(
            zipFileList = zipFiles,
            isZip = isZip,
            index = 0,
            outputDir = outputDir,
            option = option,
        )
    }
}
