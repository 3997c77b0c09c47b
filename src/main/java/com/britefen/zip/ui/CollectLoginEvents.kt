package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.britefen.user.ui.login.LoginDialogFragment

suspend fun MainActivity.collectLoginEvents(eventViewModel: MainViewModel) {
    // Suspends until the activity is destroyed, so it must be launched in its own coroutine.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A click on the login-activity banner opens the login dialog.
        eventViewModel.loginEvents.collect {
            LoginDialogFragment.showDialog(supportFragmentManager)
        }
    }
}
