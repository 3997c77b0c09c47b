package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.collectMessageEvents(viewModel: MainViewModel) {
    // Collected only while STARTED; stopping the activity cancels collection, and the next start
    // restarts it.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.messageEvents.collect(
            MainActivityEventCollector(
                activity = this@collectMessageEvents,
                5
            )
        )
    }
}
