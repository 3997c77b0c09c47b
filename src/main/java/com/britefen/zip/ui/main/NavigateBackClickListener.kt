/*
 * Click listener that wraps NavigateBack in an Event and posts it to the view model's
 * mutableDialogEvent, so observers of that LiveData carry out the navigation.
 */
package com.britefen.zip.ui.main

import android.view.View
import event.Event
import app.events.NavigateBack

internal class NavigateBackClickListener(
    private val fragment: MainFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.mainViewModel.mutableDialogEvent.postValue(Event(NavigateBack))
    }
}
