/*
 * A MediatorLiveData that wraps each registered observer in an ObserverWrapper kept in a local
 * set, so an observer is registered at most once and can be removed by its wrapper or by the
 * original object. Before each value is dispatched, all wrappers are flagged pending.
 */
package com.solveno.common.utils

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import event.ObserverWrapper

internal open class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This is an identity check: registering the same instance again, even with another owner,
        // returns without adding a second wrapper.
        val isContained = observers.any { it.observer === observer }
        if (isContained) {
            return
        }

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val isContained = observers.any { it.observer === observer }
        if (isContained) {
            return
        }

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)

    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // A wrapper passed in directly is removed only if the set still holds it; otherwise the
        // loop matches the wrapped observer by equality and drops the first hit.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        // 从移除 可能的 wrapper
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }


    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before super.setValue so it is already in place when dispatch reaches
        // the wrappers.
        observers.forEach { it.pending = true }
        super.setValue(value)
    }

}
