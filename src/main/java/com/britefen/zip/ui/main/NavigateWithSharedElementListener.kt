/*
 * Click listener that ignores the clicked view and delegates to the fragment's
 * navigateWithSharedElement.
 */
package com.britefen.zip.ui.main

import android.view.View

internal class NavigateWithSharedElementListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.navigateWithSharedElement()
    }
}
