/*
 * Dismisses the activity's composeBottomSheet if one is set, then clears that field to null.
 */
package com.britefen.zip.ui

internal class MigrateDismissAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.composeBottomSheet?.dismissAllowingStateLoss()
        activity.composeBottomSheet = null
    }
}
