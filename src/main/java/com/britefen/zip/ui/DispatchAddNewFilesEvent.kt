/*
 * Forwards an AddNewFilesEvent to mutableScrollEvents through a suspending emit call.
 */
package com.britefen.zip.ui

import files.AddNewFilesEvent

private suspend inline fun MainViewModel.dispatchAddNewFilesEvent(event: AddNewFilesEvent) {
    mutableScrollEvents.emit(
        event
    )
}
