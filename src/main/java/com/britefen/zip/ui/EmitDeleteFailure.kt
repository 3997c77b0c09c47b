/*
 * Emits FailedDelete with the not-enough-space message only when a permanent delete fails with
 * NoEnoughSpaceException; any other failure emits it with an empty message.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import com.britefen.zip.data.NoEnoughSpaceException
import app.events.FailedDelete

private suspend inline fun MainViewModel.emitDeleteFailure(permanent: Boolean, it: Throwable) {
    if (permanent && it is NoEnoughSpaceException) {
        mutableUiActions.emit(
            FailedDelete(resourceHandler.getString(R.string.not_enough_space))
        )
    } else {
        mutableUiActions.emit(FailedDelete(""))
    }
}
