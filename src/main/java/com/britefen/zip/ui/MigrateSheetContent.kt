/*
 * Picks the migrate sheet body from isMigrating. When it is true, the sheet shows MigrateItem with
 * MigrateDismissAction; when it is false, it shows MigrateProgressItem with a no-op action.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.MigrateItem
import com.britefen.zip.ui.widget.dialog.MigrateProgressItem
import ui.dialog.MigrateUiModel

internal class MigrateSheetContent(
    private val isMigrating: Boolean,
    private val activity: MainActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (isMigrating) {
            // Both branches read the activity's migrate state.
            MigrateItem(activity.migrateUiModelState.value, MigrateDismissAction(activity))
        } else {
            // The progress item gets MigrateEmptyAction, so its callback does nothing.
            MigrateProgressItem(activity.migrateUiModelState.value, MigrateEmptyAction)
        }
    }
}
