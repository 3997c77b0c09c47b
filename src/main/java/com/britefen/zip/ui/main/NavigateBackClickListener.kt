package com.britefen.zip.ui.main

import android.widget.ImageView
import common.Event
import app.events.NavigateBack

internal class NavigateBackClickListener(
    private val fragment: MainFragment
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // postValue delivers the event later on the main thread, not during this click.
        fragment.mainViewModel.mutableDialogEvent.postValue(Event(NavigateBack))
    }
}
