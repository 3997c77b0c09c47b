/*
 * Shows a bottom-sheet row with confirm and cancel actions, where both first dismiss the sheet and
 * only confirm then runs the callback.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import com.britefen.zip.ui.main.BottomSheetSimpleItem
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

@Composable
internal fun BottomConfirmDialogContent(
    title: String,
    message: String,
    sheet: ComposeBottomSheet,
    callback: () -> Unit
) {
    // The message argument becomes the confirm button's text, styled bold deep blue at 17sp; no
    // cancel style is passed here.
    BottomSheetSimpleItem(
        title = title,
        onConfirm = {
            sheet.dismissAllowingStateLoss()
            callback()
        },
        onCancel = {
            sheet.dismissAllowingStateLoss()
        },
        confirmText = message,
        confirmStyle = TextStyle(
            color = ThemeColors.deepBlue,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    )
}
