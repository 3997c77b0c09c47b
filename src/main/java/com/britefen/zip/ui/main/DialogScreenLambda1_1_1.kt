/*
 * Empty cancel callback that DialogScreenLambda1 passes to ConfirmDialogScreen.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda1_1_1 : (() -> Unit) {

	override fun invoke() {}
}
