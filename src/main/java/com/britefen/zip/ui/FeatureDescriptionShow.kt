/*
 * Callback that fills a given bottom sheet with the feature-description content, wrapped in its
 * theme and tied to the activity.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

class FeatureDescriptionShow(
    private val activity: MainActivity
) : (ComposeBottomSheet) -> Unit {
    override fun invoke(sheet: ComposeBottomSheet) {
        sheet.setContent { FeatureDescriptionTheme(sheet, activity)() }
    }
}
