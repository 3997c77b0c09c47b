/*
 * Suspends until the list state confirms a scroll for ScrollToItem events; every other event is
 * ignored.
 */
package com.britefen.zip.ui.fileSystem

import androidx.compose.foundation.lazy.LazyListState
import event.ListEvent

private suspend fun scrollToItemOnEvent(
    state: LazyListState,
    event: ListEvent,
) {
    when (event) {
        is ListEvent.ScrollToItem -> state.confirmScrollToItem(event)
        else -> {}
    }
}
