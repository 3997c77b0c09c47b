/*
 * Dispatches a ShareFiles action holding only this one file to the main view model, then dismisses
 * the popup window if one is present.
 */
package com.britefen.zip.ui.fileSystem

import app.events.ShareFiles
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow

internal class SingleFileShareLambda(
    private val fragment: FileSystemFragment,
    private val fileEntity: FileEntity,
    private val popup: UnzipButtonPopWindow
) : Function0<Unit> {
    override fun invoke() {
        fragment.mainViewModel.dispatchAction(ShareFiles(listOf(fileEntity)))
        popup.popupWindow?.dismiss()
    }
}
