/*
 * Prepares the rename dialog for the first selected file and wires its text callback to the view
 * model's rename. The selected URI is passed as an argument under SELECTED_URI_KEY. Each submitted
 * name calls renameSelectedFile.
 */
package com.britefen.zip.ui.main

import android.os.Bundle
import com.britefen.zip.R
import com.britefen.zip.ui.widget.rename.RenameDialogFragment
import utils.showToast

internal class MainFragmentShowRenameDialog1(private val fragment: MainFragment) :
    Function1<RenameDialogFragment, Unit> {
    override fun invoke(it: RenameDialogFragment) {
        val uri = fragment.mainFragmentViewModel.fileSystemItemDataSource.selectedUris.firstOrNull()
        // With nothing selected the arguments stay unset, but the title and listener are still
        // installed.
        if (uri != null) {
            it.arguments = Bundle().apply {
                putParcelable(
                    "SELECTED_URI_KEY",
                    uri
                )
            }
        }
        it.titleResId = R.string.rename
        it.textChangeListener = { newFilename ->
            fragment.mainViewModel.renameSelectedFile(newFilename) { success, message ->
                if (success)
                    // On success the dialog closes; on failure the message is shown as a toast.
                    it.closeDialog()
                else if (message != null)
                    // No toast appears when context is null, and a failure without a message is
                    // silent.
                    it.context?.showToast(
                        message
                    )
            }
        }
    }
}
