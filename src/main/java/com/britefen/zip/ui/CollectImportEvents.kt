package com.britefen.zip.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MainActivity.collectImportEvents(eventViewModel: MainViewModel) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        eventViewModel.mutableImportEvents.collect {
            when (it) {
                // Import events also end on the compression screen, only while started.
                CompletionEvent.ToCompression -> navigationFlow.toCompression()
            }
        }
    }
}
