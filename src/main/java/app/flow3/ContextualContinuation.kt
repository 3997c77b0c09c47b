/*
 * Wraps a continuation so it resumes exactly as the wrapped one does but reports its own coroutine
 * context.
 */
package app.flow3

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextualContinuation<T>(
    override val context: CoroutineContext,
    val delegate: Continuation<T>
) : Continuation<T>, CoroutineStackFrame {

    /**
     * Links the debugger's frame chain through the delegate when it is a stack frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)

    override fun getStackTraceElement(): StackTraceElement? = null
}
