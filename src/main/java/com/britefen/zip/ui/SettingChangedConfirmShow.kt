/*
 * Fills a given sheet with the confirmation content for turning private storage on or off, as set
 * by enabled.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

class SettingChangedConfirmShow(
    private val enabled: Boolean,
    private val activity: MainActivity
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.setContent { SettingChangedConfirmTheme(activity, sheet, enabled)() }
    }
}
