/*
 * Makes the same ContactDialogItem call as DialogScreenLambda5, but with its own three no-op
 * callback objects.
 */
package com.britefen.zip.ui.main

import androidx.compose.runtime.Composable

internal object DialogScreenLambda9 : @Composable() (() -> Unit) {

	@Composable
	override fun invoke() {
		ContactDialogItem(onCancel = DialogScreenLambda9_1_1, sendEmail = DialogScreenLambda9_1_2, addQQGroup = DialogScreenLambda9_1_3)
	}
}
