package com.britefen.zip.ui.main

import android.view.View
import app.events.ResultState

internal class ResultStateFirstListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The clicked view is ignored; only ResultState.first is sent.
        fragment.mainViewModel.onClick(ResultState.first)
    }
}
