/*
 * Emits ShowLoading with the delete_trash string on mutableCompletionEvents.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import app.events.ShowLoading

private suspend inline fun MainViewModel.emitDisableRecycleBinLoading() {
    mutableCompletionEvents.emit(
        ShowLoading(resourceHandler.getString(R.string.delete_trash))
    )
}
