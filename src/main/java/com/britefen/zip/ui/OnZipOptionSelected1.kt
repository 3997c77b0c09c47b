/*
 * Turns a zip option into a compression setup. It logs the option, then either opens a directory
 * picker starting at external storage or goes straight to the zip configuration dialog. The target
 * folder is passed to that dialog as a file Uri, together with the option.
 */
package com.britefen.zip.ui

import android.net.Uri
import app.events.SelectDirectory
import app.events.ZipConfigDialog
import app.logging.LogManager
import com.britefen.zip.R
import com.britefen.zip.ui.fileBrowser.ZipOption
import com.britefen.zip.ui.fileSystem.FileDir
import kotlinx.coroutines.CoroutineScope

class OnZipOptionSelected1(
    private val option: ZipOption,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogManager.setTag("MainViewModel")
        LogManager.logDebug("@@@ option : $option")
        // 0: let the user pick a directory, 1: current directory, 2 and 3: import directory
        when (option.ordinal) {
            // This branch does not open the config dialog itself; OnZipOptionSelectedFileCallback
            // does that once a folder is picked.
            0 -> {
                viewModel.dispatchAction(
                    SelectDirectory(
                        viewModel.resourceHandler.getString(R.string.compress_location),
                        FileDir.ExternalStorage,
                        OnZipOptionSelectedFileCallback(viewModel, option)
                    )
                )
            }

            1 -> {
                // Throws NullPointerException through !! if there is no current file.
                viewModel.dispatchAction(ZipConfigDialog(Uri.fromFile(viewModel.getCurrentFile()!!), option))
            }

            // The import directory is looked up only in this branch, and an ordinal outside 0 to 3
            // dispatches nothing.
            2, 3 -> {
                val currentFile = viewModel.getImportDirectory()

                viewModel.dispatchAction(ZipConfigDialog(Uri.fromFile(currentFile), option))
            }
        }
    }
}
