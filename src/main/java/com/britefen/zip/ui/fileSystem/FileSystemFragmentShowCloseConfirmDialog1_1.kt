/*
 * Wraps the close confirmation in MdcTheme, so the Compose content takes its colors and typography
 * from the host's Material Components theme.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.ComposeDialog
import com.google.accompanist.themeadapter.material.MdcTheme

class FileSystemFragmentShowCloseConfirmDialog1_1(
    private val dialog: ComposeDialog,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        MdcTheme {
            FileSystemFragmentShowCloseConfirmDialog1_1_1(dialog, onClose)()
        }
    }
}
