/*
 * Exposes a StateFlow<Int> as a plain Flow<Int>, re-emitting each collected value downstream
 * unchanged.
 */
package com.britefen.zip.data.preferenceStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AppPreferenceImplSpecialMap12(private val flow: StateFlow<Int>): Flow<Int> {
    /**
     * StateFlow collection never completes normally, so this collect does not either.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect{value ->
collector.emit(value)
}
}
