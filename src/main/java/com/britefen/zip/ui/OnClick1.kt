/*
 * Suspending callback that re-emits the captured click event on the view model's scroll-up event
 * flow; the scope argument is not used.
 */
package com.britefen.zip.ui

import app.events.ClickEvent
import kotlinx.coroutines.CoroutineScope

class OnClick1(
    private val viewModel: MainViewModel,
    private val event: ClickEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableScrollUpEvents.emit(event)
    }
}
