package com.britefen.zip.ui.main

import androidx.navigation.ActionOnlyNavDirections

class MainFragmentReceiveMainEvent1(private val fragment: MainFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.activityNavController
            .navigate(
                ActionOnlyNavDirections(2131230796)
            )
        // Busy state is cleared only after navigation has been requested.
        fragment.mainViewModel.postBusyState(false)
    }
}
