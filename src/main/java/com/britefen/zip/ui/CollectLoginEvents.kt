package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectLoginEvents(eventViewModel: MainViewModel) {
    // Suspends until the activity is destroyed, so it must be launched in its own coroutine.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.loginEvents.collect {
            when (it) {
                MainEvent.ToSetting -> navigationFlow.toSetting()
                MainEvent.ToLogin -> navigationFlow.toLogin()
            }
        }
    }
}
