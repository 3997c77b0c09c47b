/*
 * When resumed, ignores the result and calls the collector's emit with null, passing itself as
 * continuation; the suppression permits extending the stdlib-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.britefen.zip.ui.fileSystem

import app.datastore.TransformingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FilterIsInstanceContinuation(
    private val collector: TransformingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return collector.emit(null, this)
    }
}
