/*
 * Composable content of the feature-description sheet: it renders PrivateStorageFeatureTipsItem
 * with an action handler and a dismiss handler, both bound to the same sheet.
 */
package com.britefen.zip.ui

import androidx.compose.runtime.Composable
import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet
import com.britefen.zip.ui.widget.dialog.PrivateStorageFeatureTipsItem

class FeatureDescriptionBody(private val sheet: ComposeBottomSheet, private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() =
        PrivateStorageFeatureTipsItem(
            FeatureDescriptionBodyAction(sheet, activity),
            FeatureDescriptionBodyDismiss(sheet)
        )
}
