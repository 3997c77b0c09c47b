/*
 * Shows MoveFileToTrashItem with recycleBinEnabled fixed to false and no-op cancel and confirm
 * callbacks.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda12 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		MoveFileToTrashItem(recycleBinEnabled = false, onCancel = DialogScreenLambda12_1_1, onConfirm = DialogScreenLambda12_1_2)
	}
}
