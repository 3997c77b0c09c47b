/*
 * Wraps the feature-description body in MdcTheme, so Compose Material colors and typography come
 * from the activity's view-based Material theme.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.google.accompanist.themeadapter.material.MdcTheme

class FeatureDescriptionTheme(
    private val sheet: ComposeBottomSheet,
    private val activity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MdcTheme { FeatureDescriptionBody(sheet, activity)() }
    }
}
