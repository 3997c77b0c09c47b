/*
 * Fills the private-storage settings row with the switch value and the storage path, plus handlers
 * that change the setting, copy the path and close the sheet.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.dialog.PrivateStorageSettingItem

class SettingDialogBody(
    private val enabledState: State<Boolean>,
    private val activity: MainActivity,
    private val textState: State<String>,
    private val label: String,
    private val sheet: ComposeBottomSheet
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrivateStorageSettingItem(
            enabledState.value,
            SettingDialogOpenSettings(activity),
            textState.value,
            SettingDialogCopy(activity, label, sheet, textState),
            SettingDialogDismiss(sheet)
        )
    }
}
