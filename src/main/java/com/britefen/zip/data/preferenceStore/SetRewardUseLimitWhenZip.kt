/*
 * Stores the captured Int rewardUseLimitWhenZip under rewardUseLimitWhenZipKey. create makes a new
 * instance holding the number and the given MutablePreferences, and invoke runs that instance's
 * invokeSuspend at once with a success result, leaving the receiver untouched.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetRewardUseLimitWhenZip(
    completion: Continuation<SetRewardUseLimitWhenZip?>?,
    private val rewardUseLimitWhenZip: Int
) : SuspendLambda(
    2,
    completion as Continuation<Any?>?
), Function2<MutablePreferences?, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: MutablePreferences?,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as SetRewardUseLimitWhenZip).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // There is no range check or increment, so a stored 5 followed by a call with 2 leaves
            // 2. A null preferences throws at !!.
            preferences!![AppPreferenceImpl.rewardUseLimitWhenZipKey] = rewardUseLimitWhenZip
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SetRewardUseLimitWhenZip(
            completion as Continuation<SetRewardUseLimitWhenZip?>?,
            rewardUseLimitWhenZip
        )
        // The copy's preferences start as null, and invokeSuspend on it depends on this
        // assignment.
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
