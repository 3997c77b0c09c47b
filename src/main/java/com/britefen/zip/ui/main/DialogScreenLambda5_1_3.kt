/*
 * Empty addQQGroup callback that DialogScreenLambda5 passes to ContactDialogItem.
 */
package com.britefen.zip.ui.main

internal object DialogScreenLambda5_1_3 : (() -> Unit) {

	override fun invoke() {}
}
