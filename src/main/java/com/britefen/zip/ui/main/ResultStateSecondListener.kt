package com.britefen.zip.ui.main

import android.widget.TextView
import app.events.ResultState

internal class ResultStateSecondListener(
    private val fragment: MainFragment
) :(TextView) -> Unit {
    override fun invoke(it: TextView) {
        // The clicked view is ignored; only ResultState.Second is sent.
        fragment.mainViewModel.onClick(ResultState.Second)
    }
}
