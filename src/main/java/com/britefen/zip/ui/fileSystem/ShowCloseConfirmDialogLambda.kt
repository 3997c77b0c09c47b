/*
 * Creates a ComposeDialog, configures it with a callback that sets the comment-prize-banner
 * preference, and shows it on the fragment's child manager.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.ComposeDialog

internal class ShowCloseConfirmDialogLambda(
    private val fragment: FileSystemFragment
) : Function0<Unit> {
    override fun invoke() {
        val childFragmentManager = fragment.childFragmentManager
        val dialog = ComposeDialog()
        // Configure the dialog before it is shown
        FileSystemFragmentShowCloseConfirmDialog1(ShowCommentPrizeBannerLambda(fragment))(dialog)
        dialog.show(childFragmentManager, "ComposeDialog")
    }
}
