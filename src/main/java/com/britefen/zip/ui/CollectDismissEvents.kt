package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectDismissEvents(eventViewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.dismissEvents.collect {
            when (it) {
                // Dismiss events lead to the same compression screen as completion events.
                CompletionEvent.ToCompression -> navigationFlow.toCompression()
            }
        }
    }
}
