/*
 * Collects a flow only while the owner is at least STARTED, restarting collection each time it
 * returns there.
 */
package com.britefen.zip.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

fun <T> Flow<T>.launchWhenStarted(
    owner: LifecycleOwner,
    collector: FlowCollector<T>
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        try {
            collect(collector)
        } catch (e: Throwable) {
            // Any throwable, cancellation included, is caught and logged at debug level, so a
            // failure ends that round without failing the returned Job.
            Timber.tag("launchWhenStarted").d(e)
        }
    }
}
