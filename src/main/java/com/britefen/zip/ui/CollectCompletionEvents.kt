/*
 * Turns completion events from the view model into navigation to compression, collecting only
 * while the activity is at least started.
 */
package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectCompletionEvents(eventViewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.mutableCompletionEvents.collect {
            when (it) {
                is CompletionEvent.ToCompression -> navigationFlow.toCompression()
            }
        }
    }
}
