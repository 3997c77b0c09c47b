/*
 * Emits an import state onto the dismiss event flow.
 */
package com.britefen.zip.ui

import app.events.ImportState

internal suspend fun MainViewModel.dispatchUnArchiveEvent(event: ImportState) {
    mutableDismissEvents.emit(event)
}
