/*
 * Handles the first main event by navigating the activity's nav controller along
 * action_main_event_1, then posts a not-busy state to the main view model.
 */
package com.britefen.zip.ui.main

import androidx.navigation.ActionOnlyNavDirections
import com.britefen.zip.R

class MainFragmentReceiveMainEvent1(private val fragment: MainFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.activityNavController
            .navigate(
                ActionOnlyNavDirections(R.id.action_main_event_1)
            )
        fragment.mainViewModel.postBusyState(false)
    }
}
