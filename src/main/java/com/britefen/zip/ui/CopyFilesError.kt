/*
 * Turns a copy failure into a ShowFailed event. A NoEnoughSpaceException gets the localized space
 * message; any other error passes its own message, which may be null.
 */
package com.britefen.zip.ui

import app.events.ShowFailed
import com.britefen.zip.R
import com.britefen.zip.data.NoEnoughSpaceException

suspend fun MainViewModel.emitCopyError(error: Throwable) {
    mutableCompletionEvents.emit(
        ShowFailed(
            if (error is NoEnoughSpaceException) {
                resourceHandler.getString(R.string.copy_space_not_enough)
            } else {
                error.message
            }
        )
    )
}
