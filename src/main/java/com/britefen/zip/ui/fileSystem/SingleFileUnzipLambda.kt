package com.britefen.zip.ui.fileSystem

import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow

internal class SingleFileUnzipLambda(
    private val fragment: FileSystemFragment,
    private val fileEntity: FileEntity,
    private val popup: UnzipButtonPopWindow
) : Function0<Unit> {
    override fun invoke() {
        // getCurrentFile()!! throws a NullPointerException if no current directory is set, and the
        // popup then stays open.
        fragment.mainViewModel.unArchiveFiles(
            listOf(fileEntity),
            isPreview = fragment.fileSystemViewModel.isHomeDir(),
            0,
            outputDir = fragment.mainViewModel.getCurrentFile()!!,
            null
        )
        popup.popupWindow?.dismiss()
    }
}
