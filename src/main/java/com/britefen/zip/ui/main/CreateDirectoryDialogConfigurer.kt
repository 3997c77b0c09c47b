/*
 * Turns a plain RenameDialogFragment into a new-folder dialog by setting its title and confirm
 * text and wiring its name callback.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.R
import com.britefen.zip.ui.widget.rename.RenameDialogFragment

internal class CreateDirectoryDialogConfigurer(
    private val fragment: MainFragment
) : (RenameDialogFragment) -> Unit {
    override fun invoke(dialog: RenameDialogFragment) {
        dialog.titleResId = R.string.new_folder
        dialog.confirmTextResId = R.string.create
        // The listener holds this same dialog so it can close it on confirm.
        dialog.textChangeListener = CreateDirectoryConfirmListener(fragment, dialog)
    }
}
