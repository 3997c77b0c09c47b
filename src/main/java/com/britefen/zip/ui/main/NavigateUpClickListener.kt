package com.britefen.zip.ui.main

import android.widget.ImageView

internal class NavigateUpClickListener(
    private val fragment: MainFragment
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // The returned boolean is ignored, so a failed navigate up is silent.
        fragment.navController.navigateUp()
    }
}
