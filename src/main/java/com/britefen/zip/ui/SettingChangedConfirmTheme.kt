/*
 * Builds the confirmation sheet shown after the private-storage switch changes: it picks the title
 * and description strings by the requested state, adds a manual-restart hint, and passes confirm
 * and cancel handlers to BottomSheetSimpleItem.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.britefen.zip.R
import com.britefen.zip.ui.main.BottomSheetSimpleItem
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import app.theme.ThemeColors

class SettingChangedConfirmTheme(
    private val activity: MainActivity,
    private val sheet: ComposeBottomSheet,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When enabled is true the sheet gets the reopen title and the open description, and when
        // it is false it gets the close pair, so turning the setting off shows restart_to_close.
        val title = stringResource(if (enabled) R.string.restart_to_reopen else R.string.restart_to_close)
        val description =
            stringResource(if (enabled) R.string.private_storage_open_description else R.string.private_storage_close_description)
        val moreTips = stringResource(R.string.restart_manually)
        val titleStyle = TextStyle(
            color = ThemeColors.deepBlue,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )

        // The arguments are positional, so their order must match BottomSheetSimpleItem's
        // parameters, and Modifier passes the empty modifier.
        BottomSheetSimpleItem(
            title,
            SettingChangedConfirmOk(activity, sheet, enabled),
            SettingChangedConfirmCancel(sheet),
            Modifier,
            description,
            moreTips,
            titleStyle
        )
    }
}
