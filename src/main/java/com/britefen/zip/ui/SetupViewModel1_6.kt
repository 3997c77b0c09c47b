/*
 * Collects selectedFileCount into an EventCollector built with the view model and 0, only while
 * the activity is STARTED.
 */
package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.events.EventCollector

internal suspend fun MainActivity.collectSelectedFileCount(viewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.selectedFileCount.collect(
            EventCollector(viewModel, 0)
        )
    }
}
