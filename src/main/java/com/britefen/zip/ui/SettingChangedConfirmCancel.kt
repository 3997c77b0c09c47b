/*
 * Cancel handler for the setting-change confirmation: it closes the sheet and saves nothing.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

class SettingChangedConfirmCancel(private val sheet: ComposeBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
