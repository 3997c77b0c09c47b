/*
 * Close handler for the private storage sheet: it only dismisses the sheet with
 * dismissAllowingStateLoss.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class PrivateStorageCloseAction(
    private val sheet: ComposeBottomSheet,
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
