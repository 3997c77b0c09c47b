/*
 * Empty cancel callback that DialogScreenLambda2 passes to RestoreFileConfirmDialog.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda2_1_1 : (() -> Unit) {

	override fun invoke() {}
}
