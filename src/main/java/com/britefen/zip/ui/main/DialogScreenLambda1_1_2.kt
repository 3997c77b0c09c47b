/*
 * Empty confirm callback that DialogScreenLambda1 passes to ConfirmDialogScreen.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda1_1_2 : (() -> Unit) {

	override fun invoke() {}
}
