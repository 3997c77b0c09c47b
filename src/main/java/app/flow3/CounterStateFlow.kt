/*
 * Provides a shared flow of Int that also serves as a StateFlow, whose value is the newest
 * buffered element, read and adjusted under the flow's own lock.
 */
package app.flow3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

class CounterStateFlow(replay: Int, bufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    SharedFlowImpl<Int>(replay, bufferCapacity, onBufferOverflow), StateFlow<Int> {

    override val value: Int
        get() = synchronized(this) {
            // Index of the newest element, head + bufferSize - 1, wrapped into the ring buffer by
            // masking with size - 1, e.g. head 5, bufferSize 2, size 4 gives 6 and 3 = 2.
            buffer!![(buffer!!.size - 1) and (replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt()] as Int
        }

    fun adjustValue(amount: Int) {
        synchronized(this) {
            val curValue =
                buffer!![(buffer!!.size - 1) and (replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt()] as Int
            // Reading and emitting under one lock serializes concurrent adjustments, so two calls
            // cannot both add to the same old value.
            tryEmit(curValue + amount)
        }
    }
}
