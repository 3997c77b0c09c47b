/*
 * Shows ContactDialogItem with no-op objects for its cancel, email and QQ group callbacks.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda5 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		ContactDialogItem(onCancel = DialogScreenLambda5_1_1, sendEmail = DialogScreenLambda5_1_2, addQQGroup = DialogScreenLambda5_1_3)
	}
}
