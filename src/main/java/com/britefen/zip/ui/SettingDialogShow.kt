/*
 * Fills a given sheet with the themed settings content, using label as the clipboard label for
 * copies.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

class SettingDialogShow(
    val activity: MainActivity,
    private val label: String,
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.setContent { SettingDialogTheme(activity, label, sheet)() }
    }
}
