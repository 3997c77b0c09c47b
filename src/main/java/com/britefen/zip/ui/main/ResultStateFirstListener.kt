package com.britefen.zip.ui.main

import android.widget.ImageView
import app.events.ResultState

internal class ResultStateFirstListener(
    private val fragment: MainFragment
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // The clicked view is ignored; only ResultState.First is sent.
        fragment.mainViewModel.onClick(ResultState.First)
    }
}
