/*
 * Shows RestoreFileConfirmDialog and passes no-op objects for both its cancel and confirm
 * callbacks.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda2 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		RestoreFileConfirmDialog(onCancel = DialogScreenLambda2_1_1, onConfirm = DialogScreenLambda2_1_2)
	}
}
