/*
 * Publishes the scroll-up flag as an event on mutableSearchEvents.
 */
package com.britefen.zip.ui

suspend fun MainViewModel.setScrollUpEvent(scrollUp: Boolean) {
    mutableSearchEvents.emit(scrollUp)
}
