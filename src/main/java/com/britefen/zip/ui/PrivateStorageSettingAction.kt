/*
 * Dismisses the private storage sheet first, then asks the activity to show its private storage
 * setting dialog.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class PrivateStorageSettingAction(
    private val sheet: ComposeBottomSheet,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
        activity.showPrivateStorageSettingDialog()
    }
}
