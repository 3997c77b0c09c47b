/*
 * Hands out reusable ExternalStorageCreator slots and takes them back, counting how many are in
 * use. allocate and release change the slot array, size and search index under the pool's lock,
 * then adjust the optional CounterStateFlow, and in release resume the drained continuations, only
 * after leaving that lock. getOrCreateCounter creates the counter lazily, seeded with the current
 * size.
 */
package app.flow3

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow

abstract class SlotPool {
    /**
     * Created by createSlots on first allocate; entries stay null until a search first visits
     * them.
     */
    private var slots: Array<ExternalStorageCreator?>? = null
    var size = 0
        private set
    /**
     * Where the next search starts, so allocations cycle through the array rather than always
     * scanning from 0.
     */
    private var nextIndex = 0
    private var sharedCounter: CounterStateFlow? = null // guarded by this

    abstract fun createSlot(): ExternalStorageCreator
    abstract fun createSlots(): Array<ExternalStorageCreator?>

    fun allocate(): ExternalStorageCreator {
        val allocatedSlot: ExternalStorageCreator
        var curSharedCounter: CounterStateFlow?
        synchronized(this) {
            // Find an empty slot
            var curSlots = slots
            when {
                curSlots == null -> { // Start with null -> allocate new array
                    curSlots = this.createSlots().also { slots = it }
                }

                // Doubling when size fills the array leaves at least one slot outside the count;
                // copyOf pads the new half with nulls, e.g. 4 in use of 4 gives 8 slots.
                size >= curSlots.size -> { // Grow when needed
                    curSlots = curSlots.copyOf(2 * curSlots.size).also { slots = it }
                }
            }

            var curSlot = nextIndex
            // Loop until we find an empty or unreserved slot
            while (true) {
                // A null entry gets a fresh slot, stored so later searches reuse it.
                val slot = curSlots[curSlot] ?: this.createSlot().also { curSlots[curSlot] = it }
                // Advancing and wrapping before the test leaves nextIndex just past the slot
                // taken.
                curSlot++
                if (curSlot >= curSlots.size) {
                    curSlot = 0
                }
                // The loop has no other exit, so it depends on some slot accepting tryAcquire.
                if (slot.tryAcquire(this)) {
                    allocatedSlot = slot
                    break
                }
            }
            nextIndex = curSlot
            size++
            curSharedCounter = sharedCounter
        } // end synchronized

        curSharedCounter?.adjustValue(1) // increments subscription count
        return allocatedSlot
    }

    /**
     * Created at most once under the pool lock; value then reads the newest emitted count.
     */
    fun getOrCreateCounter(): CounterStateFlow = synchronized(this) {
        sharedCounter ?: CounterStateFlow(
            1,
            Int.MAX_VALUE,
            BufferOverflow.DROP_OLDEST
        ).also {
            // Seeds the counter with the current size so its first value matches the slots already
            // handed out.
            it.tryEmit(size)
            sharedCounter = it
        }
    }

    fun release(slot: ExternalStorageCreator) {
        val curSharedCounter: CounterStateFlow?
        val cs: Array<Continuation<Unit>?>
        synchronized(this) {
            size--
            curSharedCounter = sharedCounter
            if (size == 0) nextIndex = 0 // reset search index to zero only when all subscribers are gone
            // The slot hands back continuations to resume; they are resumed only after the lock is
            // released, null entries skipped.
            cs = slot.drainWaiters(this)
        }
        for (c in cs) c?.resumeWith(Result.success(Unit))
        curSharedCounter?.adjustValue(-1) // decrements subscription count
    }
}
