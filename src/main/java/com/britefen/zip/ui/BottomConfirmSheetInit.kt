/*
 * Sets up a ComposeBottomSheet for confirmation: invoking it sets the sheet's content to a
 * BottomConfirmSheetContent built from the stored title, message and callback.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class BottomConfirmSheetInit(
    private val title: String,
    private val message: String,
    private val onConfirm: () -> Unit,
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.setContent {
            // The content object is built and then invoked at once, and it gets this same sheet
            // back.
            BottomConfirmSheetContent(
                title = title,
                message = message,
                sheet = sheet,
                onConfirm = onConfirm,
            )()
        }
    }
}
