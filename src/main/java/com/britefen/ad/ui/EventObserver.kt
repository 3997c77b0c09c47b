/*
 * LiveData observer that passes each non-null value to the callback and ignores null values.
 */
package com.britefen.ad.ui

import androidx.lifecycle.Observer

class EventObserver<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        value?.also(callback)
    }
}
