/*
 * Emits a failure event with no message through the completion events.
 */
package com.britefen.zip.ui

import app.events.ShowFailed

suspend fun MainViewModel.clearDirectoryError() {
    mutableCompletionEvents.emit(ShowFailed(null))
}
