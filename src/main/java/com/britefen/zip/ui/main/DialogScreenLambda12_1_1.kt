/*
 * Empty cancel callback that DialogScreenLambda12 passes to MoveFileToTrashItem.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda12_1_1 : (() -> Unit) {

	override fun invoke() {}
}
