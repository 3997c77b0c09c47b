/*
 * Composable body for a bottom confirm sheet: when invoked, it renders BottomConfirmDialogContent
 * inside MdcTheme and passes the title, message, owning sheet and confirm callback through
 * unchanged.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.google.accompanist.themeadapter.material.MdcTheme

internal class BottomConfirmSheetContent(
    private val title: String,
    private val message: String,
    private val sheet: ComposeBottomSheet,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // MdcTheme gives the Compose content Material theming taken from the host context's MDC
        // theme.
        MdcTheme {
            BottomConfirmDialogContent(
                title = title,
                message = message,
                sheet = sheet,
                callback = onConfirm,
            )
        }
    }
}
