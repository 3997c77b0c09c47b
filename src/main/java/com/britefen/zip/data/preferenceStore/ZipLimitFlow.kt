/*
 * Exposes the zipLimit of each UseLimit from a StateFlow as a Flow of Int.
 */
package com.britefen.zip.data.preferenceStore

import com.britefen.zip.data.remoteConfig.UseLimit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ZipLimitFlow(
    private val source: StateFlow<UseLimit>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // A StateFlow never completes, so this call suspends until the collecting coroutine is
        // cancelled.
        source.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<Int>) : FlowCollector<UseLimit> {

        override suspend fun emit(value: UseLimit) {
            collector.emit(value.zipLimit)
        }
    }
}
