/*
 * Click listener that moves the fragment's child navigation controller up one destination.
 */
package com.britefen.zip.ui.main

import android.view.View

internal class NavigateUpClickListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.childNavController.navigateUp()
    }
}
