/*
 * Empty confirm callback that DialogScreenLambda2 passes to RestoreFileConfirmDialog.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda2_1_2 : (() -> Unit) {

	override fun invoke() {}
}
