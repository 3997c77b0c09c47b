/*
 * Decides whether the continue-migrate-files button shows: true only when showOldVersionHistory is
 * true and currentDir equals FileDir.Home, after logging the inputs.
 */
package com.britefen.zip.ui.fileSystem

import app.logging.LogManager

class ContinueMigrateFilesModelFlow(
    private val viewModel: FileSystemViewModel
) {
    suspend operator fun invoke(showOldVersionHistory: Boolean, currentDir: FileDir): Boolean {
        val isInHomeDir = currentDir == FileDir.Home

        LogManager.logTree.run {
            setTag("FileSystemViewModel")
            logDebug("isShowContinueMigrateFilesButton $showOldVersionHistory, isInHomeDir ${viewModel.isHomeDir()}")
        }

        return showOldVersionHistory && isInHomeDir
    }
}
