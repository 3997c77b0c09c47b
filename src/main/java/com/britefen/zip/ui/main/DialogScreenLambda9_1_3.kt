/*
 * Empty addQQGroup callback that DialogScreenLambda9 passes to ContactDialogItem.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda9_1_3 : (() -> Unit) {

	override fun invoke() {}
}
