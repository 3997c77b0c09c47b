/*
 * Adapts a downstream Int collector so that each UseLimit emitted upstream forwards only its
 * unzipLimit value.
 */
package com.britefen.zip.data.preferenceStore

import com.britefen.zip.data.remoteConfig.UseLimit
import kotlinx.coroutines.flow.FlowCollector

class UnzipLimitCollector(private val collector: FlowCollector<Int>) : FlowCollector<UseLimit> {

    override suspend fun emit(value: UseLimit) {
        collector.emit(value.unzipLimit)
    }
}
