/*
 * Dismiss callback for the close confirmation; it only closes the dialog.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.ComposeDialog

class FileSystemFragmentShowCloseConfirmDialog1_1_1_1_1(private val dialog: ComposeDialog) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
