/*
 * Opens a new confirmation sheet for the requested setting; its content is set before show
 * attaches it to the activity's fragment manager.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

class SettingDialogOpenSettings(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        val sheet = ComposeBottomSheet()
        SettingChangedConfirmShow(enabled, activity)(sheet)
        sheet.show(activity.supportFragmentManager, "ComposeBottomSheet")
    }
}
