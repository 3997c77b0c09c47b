/*
 * Directory picker callback for extraction that extracts the selected files into the chosen
 * folder, using the option captured when the picker opened.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.fileBrowser.UnzipOption
import java.io.File

class OnUnZipOptionSelectedFileCallback(
    private val viewModel: MainViewModel,
    private val option: UnzipOption
) : Function1<File, Unit> {
    override fun invoke(file: File) {
        viewModel.unArchiveSelectedFiles(false, file, option)
    }
}
