/*
 * Holds shared helpers for the flow code: an empty continuation array, marker symbols, a
 * flag-driven call to fuse, and a way to run a suspend block under another coroutine context.
 * callWithContext installs the context's thread-local elements, starts the block with a
 * ContextualContinuation carrying that context, and restores the earlier thread state as soon as
 * the block returns or first suspends.
 */
package app.flow3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.scheduling.d_2

object FlowUtils {

    /**
     * Shared zero-length array, so callers needing an empty continuation array need not allocate
     * one.
     */
    val EMPTY_CONTINUATIONS: Array<Continuation<Unit>?> = arrayOfNulls<Continuation<Unit>?>(0)

    /**
     * Each Symbol is a separate object, so an identity check tells these markers apart from any
     * ordinary value, null included.
     */
    val nullSymbol: Symbol = Symbol("NULL")
    val uninitializedSymbol: Symbol = Symbol("UNINITIALIZED")
    val doneSymbol: Symbol = Symbol("DONE")

    /**
     * Each set bit in flags replaces one argument with a default: bit 1 the context with
     * EmptyCoroutineContext, bit 2 the capacity with -3, bit 4 the overflow policy with SUSPEND;
     * e.g. flags 5 keeps only the given capacity.
     */
    fun FusibleFlow<Any?>.buffer(
        context: d_2,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
        flags: Int
    ) = fuse(
        context = if ((flags and 1) == 0) context else EmptyCoroutineContext,
        capacity = if ((flags and 2) == 0) capacity else -3,
        onBufferOverflow = if ((flags and 4) == 0) onBufferOverflow else BufferOverflow.SUSPEND
    )

    suspend fun <T, V> CoroutineContext.callWithContext(
        value: T,
        oldValue: Any,
        block: suspend (T) -> V
    ): V =
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val context = this
            // The value returned here is what restoreThreadContext needs to undo this change.
            val result = updateThreadContext(context, oldValue)
            try {
                // The block starts at once on the current thread; if it suspends,
                // COROUTINE_SUSPENDED is returned and the later resume goes through
                // ContextualContinuation to uCont.
                block.startCoroutineUninterceptedOrReturn(value, ContextualContinuation(context, uCont))
            } finally {
                // Runs whether the block finishes, suspends or throws.
                restoreThreadContext(context, result)
            }
        }
}
