/*
 * Forwards a DispatchEvent to the view model's mutableEventFlow through a suspending emit.
 */
package com.britefen.zip.ui

import app.events.DispatchEvent

private suspend inline fun MainViewModel.dispatch(event: DispatchEvent) {
    mutableEventFlow.emit(event)
}
