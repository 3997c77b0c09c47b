package com.britefen.zip.ui.main

import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import editor.container.BottomEditItemData
import editor.BottomEditItemType

internal class BottomEditEventHandler(
    private val fragment: MainFragment
) : (BottomEditItemData) -> Unit {
    override fun invoke(it: BottomEditItemData) {
        when (it.type) {
            // UNDO does nothing when there is no current file.
            BottomEditItemType.UNDO -> fragment.mainViewModel.currentFile?.let { file ->
                fragment.mainViewModel.unArchiveSelectedFiles(
                    true,
                    file,
                    null
                )
            }
            // Sharing goes through BottomItemClickHandler, which rejects an empty list.
            BottomEditItemType.SHARE -> fragment.mainFragmentViewModel.getSharedFileEntities(
                BottomItemClickHandler(fragment)
            )
            BottomEditItemType.RENAME -> fragment.showRenameDialog()
            BottomEditItemType.COMPRESS -> fragment.mainViewModel.showZipConfigDialog()
            BottomEditItemType.DELETE -> fragment.showDeleteConfirmDialog()
            // MOVE and COPY share one dialog; the flag is true only for copy.
            BottomEditItemType.MOVE -> fragment.showCopyDestinationSelectDialog(false)
            BottomEditItemType.COPY -> fragment.showCopyDestinationSelectDialog(true)
            // Same setup and "renameDialog" tag as CreateDirectoryClickListener; keep both in
            // step.
            BottomEditItemType.CREATE_DIRECTORY -> {
                val childFragmentManager = fragment.childFragmentManager
                val dialog = RenameDialogFragment()
                CreateDirectoryDialogConfigurer(fragment).invoke(dialog)
                dialog.show(childFragmentManager, "renameDialog")
            }
            BottomEditItemType.SAVE_TO_ALBUM -> fragment.mainViewModel.saveImageToAlbum()
        }
    }
}
