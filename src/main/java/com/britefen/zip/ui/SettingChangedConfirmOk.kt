/*
 * Confirm handler for the private-storage change: it closes the sheet, saves the choice, then
 * migrates files between the private and public paths.
 */
package com.britefen.zip.ui

import androidx.lifecycle.lifecycleScope
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import kotlinx.coroutines.launch

class SettingChangedConfirmOk(val activity: MainActivity, val sheet: ComposeBottomSheet, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()

        // 保存用户的选择
        activity.lifecycleScope.launch {
            activity.viewModel.savePrivateStorageChanged(enabled)
            activity.viewModel.migrateFilesBetweenPrivatePathAndPublicPath(enabled)
        }
    }
}
