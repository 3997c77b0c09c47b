package com.solveno.common.utils

import androidx.lifecycle.Observer
import event.Event

/**
 * Delivers each Event's content at most once: the handled flag lives on the Event, so it is shared
 * by every observer of it.
 */
class EventObserver<T>(private val callback: (T) -> Unit) : Observer<Event<T?>> {
    override fun onChanged(value: Event<T?>) {
        value?.run {
            // Hand out the content only the first time it is observed
            val unhandled = if (hasBeenHandled) {
                null
            } else {
                hasBeenHandled = true
                content
            }
            // A null payload is marked handled but never reaches the callback.
            unhandled?.let(callback)
        }
    }
}
