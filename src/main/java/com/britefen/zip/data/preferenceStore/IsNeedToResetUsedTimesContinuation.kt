/*
 * Holds the state of a suspended isNeedToResetUsedTimes call on AppPreferenceImpl. When resumed,
 * it records the delivered result and calls that function again with itself as the continuation.
 */
package com.britefen.zip.data.preferenceStore

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class IsNeedToResetUsedTimesContinuation(
    completion: Continuation<IsNeedToResetUsedTimesContinuation?>?,
    private val outer: AppPreferenceImpl
) : ContinuationImpl(
    completion as Continuation<Any?>?
) {
    var preferenceStore: AppPreferenceImpl? = null
    var result: Any? = null
    /**
     * The low bits keep the step that was reached, so a label of 1 reads 0x80000001 once resumed.
     */
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // sign bit marks this continuation as being resumed
        label = label or Int.MIN_VALUE
        return AppPreferenceImpl.isNeedToResetUsedTimes(outer, this)
    }

}
