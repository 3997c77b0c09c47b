/*
 * Click listener that opens a new-folder dialog. It is a RenameDialogFragment set up by
 * CreateDirectoryDialogConfigurer and shown in the fragment's child fragment manager.
 */
package com.britefen.zip.ui.main

import android.view.View
import com.britefen.zip.ui.widget.rename.RenameDialogFragment

internal class CreateDirectoryClickListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        val childFragmentManager = fragment.childFragmentManager
        val dialog = RenameDialogFragment()
        CreateDirectoryDialogConfigurer(fragment).invoke(dialog)
        dialog.show(childFragmentManager, "renameDialog")
    }
}
