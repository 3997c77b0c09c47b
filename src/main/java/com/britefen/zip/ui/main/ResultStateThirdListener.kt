package com.britefen.zip.ui.main

import android.view.View
import app.events.ResultState

internal class ResultStateThirdListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The clicked view is ignored; only ResultState.third is sent.
        fragment.mainViewModel.onClick(ResultState.third)
    }
}
