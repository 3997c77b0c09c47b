/*
 * Rate-dialog "later" handler: it only dismisses the fragment, with no further action.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.rate.RateDialogFragment

class RateDialogLaterClick(private val fragment: RateDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
