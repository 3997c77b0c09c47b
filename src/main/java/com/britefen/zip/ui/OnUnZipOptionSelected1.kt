/*
 * Maps an unzip option to a target folder and ends in unArchiveSelectedFiles with false as the
 * first argument, either right away or after the user picks a folder.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.fileSystem.FileDir
import app.events.SelectDirectory
import kotlinx.coroutines.CoroutineScope

class OnUnZipOptionSelected1(
    private val viewModel: MainViewModel,
    private val option: UnzipOption
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the when, so it runs for every option, including 0 and 1, which don't use
        // it.
        val currentFile = viewModel.getImportDirectory()
        // 0: let the user pick a directory, 1: current directory, 2 and 3: import directory
        when (option.ordinal) {
            // Extraction is deferred: the picker starts at external storage, and its callback
            // keeps the option and runs once a folder is chosen.
            0 -> {
                viewModel.dispatchAction(
                    SelectDirectory(
                        viewModel.resourceHandler.getString(R.string.tip_unarchive_location),
                        FileDir.ExternalStorage,
                        OnUnZipOptionSelectedFileCallback(viewModel, option)
                    )
                )
            }

            1 -> {
                // Throws NullPointerException through !! if there is no current file.
                viewModel.unArchiveSelectedFiles(false, viewModel.getCurrentFile()!!, option)
            }

            // An ordinal outside 0 to 3 matches no branch, so nothing is extracted.
            2, 3 -> {
                viewModel.unArchiveSelectedFiles(false, currentFile, option)
            }
        }
    }
}
