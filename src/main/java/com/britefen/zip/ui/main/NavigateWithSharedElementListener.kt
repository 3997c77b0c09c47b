package com.britefen.zip.ui.main

import android.widget.TextView

internal class NavigateWithSharedElementListener(
    private val fragment: MainFragment
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // The clicked text view is not passed to the navigation call.
        fragment.navigateWithSharedElement()
    }
}
