/*
 * Confirm callback of the new-folder dialog: it closes the dialog first, then passes the entered
 * name to the view model's createNewDirectoryAndMoveFiles.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.widget.rename.RenameDialogFragment

internal class CreateDirectoryConfirmListener(
    private val fragment: MainFragment,
    private val dialog: RenameDialogFragment
) : (String) -> Unit {
    override fun invoke(newName: String) {
        dialog.closeDialog()
        fragment.mainViewModel.createNewDirectoryAndMoveFiles(newName)
    }
}
