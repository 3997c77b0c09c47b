/*
 * Forwards an ActionEvent to mutableUnzipEvents through a suspending emit call.
 */
package com.britefen.zip.ui

import app.events.ActionEvent

private suspend inline fun MainViewModel.dispatchAction(action: ActionEvent) {
    mutableUnzipEvents.emit(action)
}
