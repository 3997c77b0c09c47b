package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

/**
 * Confirm on the private storage feature description: closes the sheet and opens the private
 * storage setting, where the storage can be switched.
 */
class FeatureDescriptionBodyAction(
    private val sheet: ComposeBottomSheet,
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
        activity.showPrivateStorageSettingDialog()
    }
}
