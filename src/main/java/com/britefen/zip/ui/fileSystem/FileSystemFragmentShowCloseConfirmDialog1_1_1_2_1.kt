/*
 * Confirm callback that runs onClose first and then dismisses the dialog.
 */
package com.britefen.zip.ui.fileSystem

import com.britefen.zip.ui.widget.dialog.ComposeDialog

class FileSystemFragmentShowCloseConfirmDialog1_1_1_2_1(
    private val dialog: ComposeDialog,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
        dialog.dismiss()
    }
}
