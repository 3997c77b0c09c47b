/*
 * Rate-dialog rate handler: it dismisses the fragment, then opens the market through StorageUtils,
 * and the callback ignores whether a store opened.
 */
package com.britefen.zip.ui

import com.britefen.zip.ui.widget.rate.RateDialogFragment
import app.util2.StorageUtils

class RateDialogRateClick(private val fragment: RateDialogFragment, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        StorageUtils.openMarket(activity, RateDialogStoreCallback)
    }
}
