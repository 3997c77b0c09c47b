/*
 * Routes a tapped bottom edit item, by its type, to the matching fragment dialog or view-model
 * call. Share goes through the view model's shared-file lookup, and BottomItemClickHandler
 * receives the result. NewDir builds the same configured rename dialog that
 * CreateDirectoryClickListener builds.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import editor.container.BottomEditItemData
import com.britefen.zip.ui.main.widget.MoreEditItem

internal class BottomEditEventHandler(
    private val fragment: MainFragment
) : (BottomEditItemData) -> Unit {
    override fun invoke(it: BottomEditItemData) {
        when (it.type) {
            // Unzip does nothing when there is no current file.
            MoreEditItem.Unzip -> fragment.mainViewModel.currentFile.value?.let { file ->
                fragment.mainViewModel.unArchiveSelectedFiles(
                    true,
                    file,
                    null
                )
            }
            // Share passes a handler, not a list, so the share action fires only when the view
            // model hands the entities to that handler.
            MoreEditItem.Share -> fragment.mainFragmentViewModel.getSharedFileEntities(
                BottomItemClickHandler(fragment)
            )
            MoreEditItem.Rename -> fragment.showRenameDialog()
            MoreEditItem.Compress -> fragment.mainViewModel.showZipConfigDialog()
            MoreEditItem.Delete -> fragment.showDeleteConfirmDialog()
            // Move and Copy share one dialog; the flag is true only for copy.
            MoreEditItem.Move -> fragment.showCopyDestinationSelectDialog(false)
            MoreEditItem.Copy -> fragment.showCopyDestinationSelectDialog(true)
            MoreEditItem.NewDir -> {
                val childFragmentManager = fragment.childFragmentManager
                val dialog = RenameDialogFragment()
                CreateDirectoryDialogConfigurer(fragment).invoke(dialog)
                // The dialog is configured before it is shown, so its title, button text and
                // confirm listener are already set. The tag is the same one
                // CreateDirectoryClickListener uses.
                dialog.show(childFragmentManager, "renameDialog")
            }
            MoreEditItem.SaveImage -> fragment.mainViewModel.saveImageToAlbum()
        }
    }
}
