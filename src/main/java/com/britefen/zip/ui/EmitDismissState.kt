/*
 * Emits a single DismissState to the completion events flow.
 */
package com.britefen.zip.ui

import app.events.DismissState

suspend fun MainViewModel.emitDismissState() {
    mutableCompletionEvents.emit(DismissState)
}
