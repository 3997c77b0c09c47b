/*
 * Collects only the ZipResult events from messageEvents while the activity is STARTED, handing
 * them to a MainActivityEventCollector.
 */
package com.britefen.zip.ui

import app.events.ZipResult
import kotlinx.coroutines.flow.filterIsInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.collectMessageEvents(viewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.messageEvents.filterIsInstance<ZipResult>().collect(
            MainActivityEventCollector(
                activity = this@collectMessageEvents,
                5
            )
        )
    }
}
