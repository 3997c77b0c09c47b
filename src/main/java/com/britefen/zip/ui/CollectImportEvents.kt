/*
 * Hands each view model import event to an import-type activity collector, collecting only while
 * started and restarting after each stop.
 */
package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectImportEvents(eventViewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.mutableImportEvents.collect(
            MainActivityEventCollector(this@collectImportEvents, MainActivityEventCollector.EVENT_TYPE_IMPORT)
        )
    }
}
