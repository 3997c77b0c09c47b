/*
 * Shows ConfirmDialogScreen with a hard-coded message and no-op cancel and confirm callbacks.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda1 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		ConfirmDialogScreen("确定关闭吗", onCancel = DialogScreenLambda1_1_1, onConfirm = DialogScreenLambda1_1_2)
	}
}
