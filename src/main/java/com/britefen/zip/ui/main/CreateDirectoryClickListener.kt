package com.britefen.zip.ui.main

import android.widget.ImageView
import com.britefen.zip.ui.widget.rename.RenameDialogFragment

internal class CreateDirectoryClickListener(
    private val fragment: MainFragment
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Same setup and "renameDialog" tag as the CREATE_DIRECTORY edit item; keep both in step.
        val childFragmentManager = fragment.childFragmentManager
        val dialog = RenameDialogFragment()
        CreateDirectoryDialogConfigurer(fragment).invoke(dialog)
        dialog.show(childFragmentManager, "renameDialog")
    }
}
