/*
 * Prepares the migrate bottom sheet: it turns off closing by touching outside, then sets the
 * content to MigrateSheetContent, passing on isMigrating and the activity.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

internal class MigrateSheetInit(
    private val isMigrating: Boolean,
    private val activity: MainActivity,
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.canceledOnTouchOutside = false
        sheet.setContent {
            MigrateSheetContent(
                isMigrating = isMigrating,
                activity = activity,
            )()
        }
    }
}
