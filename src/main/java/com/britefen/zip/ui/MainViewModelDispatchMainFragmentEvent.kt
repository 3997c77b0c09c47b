/*
 * Emits a main fragment event onto the progress event flow.
 */
package com.britefen.zip.ui

import app.events.MainFragmentEvent

internal suspend fun MainViewModel.dispatchMainFragmentEvent(event: MainFragmentEvent) {
    mutableProgressEvents.emit(event)
}
