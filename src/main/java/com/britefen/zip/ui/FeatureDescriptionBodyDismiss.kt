package com.britefen.zip.ui

import com.britefen.zip.ui.widget.dialog.ComposeBottomSheet

/**
 * Closes the feature description sheet; state loss is allowed so this cannot throw.
 */
class FeatureDescriptionBodyDismiss(
    private val sheet: ComposeBottomSheet
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
