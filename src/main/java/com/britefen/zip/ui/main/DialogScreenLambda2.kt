package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda2 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		// Both buttons of the restore dialog run empty handlers.
		RestoreFileConfirmDialog(onDismissPress = DialogScreenLambda2_1_1, onConfirmPress = DialogScreenLambda2_1_2)
	}
}
