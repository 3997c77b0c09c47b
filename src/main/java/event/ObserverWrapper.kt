package event

import androidx.lifecycle.Observer

/**
 * Wraps an observer of a LiveEvent: a value reaches it only when set while it was registered
 * (pending), and only once.
 */
class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
    var pending = false

    override fun onChanged(value: T) {
        if (pending) {
            pending = false
            observer.onChanged(value)
        }
    }
}
