/*
 * Builds the close confirmation screen from a string resource and two callbacks: dismiss only
 * closes the dialog, while confirm runs onClose and then closes it.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.britefen.zip.R
import com.britefen.zip.ui.main.ConfirmDialogScreen
import com.britefen.zip.ui.widget.dialog.ComposeDialog

class FileSystemFragmentShowCloseConfirmDialog1_1_1(
    private val dialog: ComposeDialog,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val msg = stringResource(R.string.close_select_dialog)
        // Keyed on the dialog, so recompositions reuse one callback and a new one is built only
        // when the dialog changes.
        val onDismiss = remember(dialog) {
            FileSystemFragmentShowCloseConfirmDialog1_1_1_1_1(dialog)
        }
        // Keyed on both inputs, so a changed onClose replaces the callback.
        val onConfirm = remember(onClose, dialog) {
            FileSystemFragmentShowCloseConfirmDialog1_1_1_2_1(dialog, onClose)
        }
        ConfirmDialogScreen(
            msg,
            onDismiss,
            onConfirm,
        )
    }
}
