package com.britefen.zip.ui.fileSystem

import androidx.lifecycle.viewModelScope
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SingleFileUnzipLambda(
    private val fragment: FileSystemFragment,
    private val fileEntity: FileEntity,
    private val popup: UnzipButtonPopWindow
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.mainViewModel
        val isPreview = fragment.fileSystemViewModel.isHomeDir()
        // getCurrentFile()!! throws a NullPointerException if no current directory is set, and the
        // popup then stays open.
        val outputDir = viewModel.getCurrentFile()!!
        // Like every other extract, this one asks canUnzip first: past the free-use limit it shows
        // the limit dialog and extracts nothing.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            if (viewModel.canUnzip()) viewModel.unArchiveFiles(listOf(fileEntity), isPreview, 0, outputDir, null)
        }
        popup.popupWindow?.dismiss()
    }
}
