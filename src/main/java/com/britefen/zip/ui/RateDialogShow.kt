/*
 * Binds the three rate-dialog buttons to their handlers by assigning the fragment's callback
 * properties, so it has to run before any button is tapped.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.rate.RateDialogFragment

class RateDialogShow(
    private val activity: MainActivity
) : (RateDialogFragment) -> Unit {
    override fun invoke(fragment: RateDialogFragment) {
        fragment.onRateClick = RateDialogRateClick(fragment, activity)
        fragment.onLaterClick = RateDialogLaterClick(fragment)
        fragment.onDismissClick = RateDialogDismissClick(fragment, activity)
    }
}
