package com.britefen.zip.ui.main

import android.os.Bundle
import com.britefen.zip.R
import com.britefen.zip.ui.widget.rename.RenameDialogFragment

internal class MainFragmentShowRenameDialog1(private val fragment: MainFragment) :
    Function1<RenameDialogFragment, Unit> {
    override fun invoke(it: RenameDialogFragment) {
        // Only the first selected uri is renamed; with no selection the arguments stay unset.
        val uri = fragment.mainFragmentViewModel.fileSystemItemDataSource.selectedUris.firstOrNull()
        if (uri != null) {
            it.arguments = Bundle().apply {
                putParcelable(
                    "SELECTED_URI_KEY",
                    uri
                )
            }
        }
        it.titleResId = R.string.rename
        // The dialog closes only on success; on failure it stays open, and a message, if any, goes
        // to i.
        it.onRenameConfirmed = { newFilename ->
            fragment.mainViewModel.renameSelectedFile(newFilename) { success, message ->
                if (success)
                    it.close()
                else if (message != null)
                    it.context?.i(
                        message
                    )
            }
        }
    }
}
