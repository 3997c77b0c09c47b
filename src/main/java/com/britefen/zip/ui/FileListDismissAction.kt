/*
 * Cancel callback for the file list sheet, which dismisses the sheet with
 * dismissAllowingStateLoss.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class FileListDismissAction(
    private val sheet: ComposeBottomSheet,
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
