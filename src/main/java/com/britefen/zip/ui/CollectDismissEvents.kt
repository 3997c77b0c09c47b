/*
 * While the activity is started, hands each dismiss event from the view model to an activity
 * collector of import-file-state type.
 */
package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectDismissEvents(eventViewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.dismissEvents.collect(
            MainActivityEventCollector(this@collectDismissEvents, MainActivityEventCollector.EVENT_TYPE_IMPORT_FILE_STATE)
        )
    }
}
