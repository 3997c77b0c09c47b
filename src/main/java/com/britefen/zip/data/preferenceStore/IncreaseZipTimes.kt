/*
 * Adds one to the count stored under totalZipTimesKey, working the same way as the unzip counter.
 * invoke hands the preferences to create, which puts them on a new instance. invoke then drives
 * that instance's invokeSuspend at once with a success result, and only the new instance ever
 * holds the preferences.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class IncreaseZipTimes(completion: Continuation<IncreaseZipTimes?>?) :
    SuspendLambda(2,
        completion as Continuation<Any?>?), Function2<MutablePreferences?, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: MutablePreferences?,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as IncreaseZipTimes).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // An absent value is read as 0L before adding, so 0 becomes 1 and 9 becomes 10. The !!
            // means preferences must already have been set by create.
            preferences!![AppPreferenceImpl.totalZipTimesKey] =
                (preferences!![AppPreferenceImpl.totalZipTimesKey]?.toLong()?:0L)+1
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The completion passed in becomes the parent continuation of the copy, which is what the
        // returned Continuation carries.
        val continuation = IncreaseZipTimes(completion as Continuation<IncreaseZipTimes?>?)
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
