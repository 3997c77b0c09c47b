/*
 * Fills a compose dialog by setting its content to a composable that renders the close
 * confirmation, passing onClose on for the confirm action.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.ComposeDialog

class FileSystemFragmentShowCloseConfirmDialog1(
    private val onClose: () -> Unit
) : (ComposeDialog) -> Unit {
    override fun invoke(dialog: ComposeDialog) {
        dialog.content.value = @Composable {
            FileSystemFragmentShowCloseConfirmDialog1_1(dialog, onClose)()
        }
    }
}
