/*
 * Sets a guide dialog's dismiss callback, so dismissing the dialog records in the view model that
 * the trash entrance guide was shown.
 */
package com.britefen.zip.ui.main

import com.britefen.zip.ui.widget.guide.GuideDialogFragment

internal class TrashGuideDialogConfigurer(
    private val fragment: MainFragment
) : (com.britefen.zip.ui.widget.guide.GuideDialogFragment) -> Unit {
    override fun invoke(dialog: GuideDialogFragment) {
        dialog.onDismissCallback = TrashGuideDismissAction(fragment)
    }
}
