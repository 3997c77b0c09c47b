/*
 * Wraps a delegate continuation so that it can be resumed at most once. A race between resumeWith
 * and getOrThrow over one volatile result field, changed only by compare-and-set, decides the
 * outcome. If resumeWith wins while the state is UNDECIDED, it stores the value, and getOrThrow
 * returns it directly. If getOrThrow wins, it marks the state COROUTINE_SUSPENDED, and the later
 * resumeWith forwards the result to the delegate. Context and caller frame both come from the
 * delegate.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.util

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.CoroutineSingletons.RESUMED
import kotlin.coroutines.intrinsics.CoroutineSingletons.UNDECIDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A wrapper for the continuation implementation that checks that each continuation is resumed only once.
 * [getOrThrow] returns [COROUTINE_SUSPENDED] while no result is available yet.
 *
 * @param[delegate] 代理的协程
 * @param[initialResult] 初始状态，之后由[resumeWith]和[getOrThrow]修改
 */
class SafeContinuation<in T>
constructor(
    private val delegate: Continuation<T>,
    initialResult: CoroutineSingletons
) : Continuation<T>, CoroutineStackFrame {
    /**
     * Starting at UNDECIDED lets either resumeWith or getOrThrow make the first transition.
     */
    constructor(delegate: Continuation<T>) : this(delegate, UNDECIDED)

    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED, a plain value or a Result.Failure, and each
     * transition out of a marker state happens once through RESULT's compare-and-set.
     */
    @Volatile
    private var result: Any? = initialResult

    override val callerFrame: CoroutineStackFrame? @Suppress("UNCHECKED_CAST") get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // When resumed before getOrThrow, the raw outcome (a value or a Result.Failure) is
                // stored for getOrThrow to return in the same call frame; if the CAS loses, the
                // loop rereads the state.
                cur === UNDECIDED -> if (RESULT.compareAndSet(this, UNDECIDED, result.value)) return
                // The caller has already suspended, so the state moves to RESUMED before the
                // delegate is resumed; any second resume then reaches the else branch and throws.
                cur === COROUTINE_SUSPENDED -> if (RESULT.compareAndSet(this, COROUTINE_SUSPENDED, RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    fun getOrThrow(): Any? {
        var result = this.result // atomic read
        if (result === UNDECIDED) {
            if (RESULT.compareAndSet(this, UNDECIDED, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
            // A lost CAS means resumeWith stored an outcome concurrently, so the fresh value is
            // returned instead of suspending.
            result = this.result // reread volatile var
        }
        return when {
            // The delegate received the result through resumeWith, so the caller must still report
            // suspension.
            result === RESUMED -> COROUTINE_SUSPENDED // already called continuation, indicate SUSPENDED upstream
            result is Result.Failure -> throw (result as Result.Failure).exception
            else -> result // either SUSPENDED or data
        }
    }

    override fun toString(): String = "SafeContinuation for $delegate"

    companion object {
        /**
         * The updater finds the field by the name "result", so renaming that property breaks
         * construction of this companion.
         */
        @Suppress("UNCHECKED_CAST")
        private val RESULT = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
            SafeContinuation::class.java, Any::class.java, "result"
        )
    }
}
