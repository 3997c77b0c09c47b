/*
 * Rate-dialog dismiss handler: it closes the fragment, then calls openFeedback with the activity
 * as context.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.rate.RateDialogFragment
import util2.openFeedback

class RateDialogDismissClick(private val fragment: RateDialogFragment, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        openFeedback(activity)
    }
}
