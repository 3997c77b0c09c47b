/*
 * Passes each unzip option from the view model to OnUnZipOptionSelected1, collecting only while
 * the activity is at least STARTED.
 */
package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun MainActivity.collectUnzipEvents(viewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.unzipEvents.collect { option ->
            OnUnZipOptionSelected1(viewModel, option).invoke(this)
        }
    }
}
