/*
 * Adds one to the count stored under totalUnzipTimesKey. It does this as a two-argument suspend
 * block over MutablePreferences. invoke passes its arguments to create, which builds a fresh
 * instance holding the given preferences. invoke then runs invokeSuspend on that new instance
 * straight away with a success result, so the receiver itself is never changed.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class IncreaseUnzipTimes(completion: Continuation<IncreaseUnzipTimes?>?) :
    SuspendLambda(2,
        completion as Continuation<Any?>?), Function2<MutablePreferences?, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: MutablePreferences?,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as IncreaseUnzipTimes).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // A missing entry counts as zero, so the first run stores 1 and a stored 5 becomes 6.
            // A null preferences throws at !! before anything is written.
            preferences!![AppPreferenceImpl.totalUnzipTimesKey] =
                (preferences!![AppPreferenceImpl.totalUnzipTimesKey]?.toLong()?:0L)+1
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance starts with null preferences, so the field must be set before it is
        // returned; invokeSuspend depends on it.
        val continuation = IncreaseUnzipTimes(completion as Continuation<IncreaseUnzipTimes?>?)
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }

}
