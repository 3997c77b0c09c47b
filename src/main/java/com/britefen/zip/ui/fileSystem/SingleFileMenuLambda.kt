/*
 * Prepares the unzip popup for one file. It marks the file's two-part position as selected, then
 * binds the popup's primary button to unzip, its secondary button to share, and its dismissal to
 * clearing both the selection and the view's background.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.ui.platform.ComposeView
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.main.widget.UnzipButtonPopWindow

internal class SingleFileMenuLambda(
    private val fragment: FileSystemFragment,
    private val firstIndex: Int,
    private val secondIndex: Int,
    private val fileEntity: FileEntity,
    private val view: ComposeView
) : Function1<UnzipButtonPopWindow, Unit> {
    override fun invoke(popup: UnzipButtonPopWindow) {
        fragment.selectedIndexState.value = Pair(firstIndex, secondIndex)
        popup.onPrimaryClick = SingleFileUnzipLambda(fragment, fileEntity, popup)
        popup.onSecondaryClick = SingleFileShareLambda(fragment, fileEntity, popup)
        popup.onDismissed = ClearSelectedIndexLambda(fragment, view)
    }
}
