/*
 * Stores the captured Int rewardUseLimitWhenUnzip under rewardUseLimitWhenUnzipKey. invoke goes
 * through create, which builds a new instance holding the number and the passed
 * MutablePreferences, and then runs its invokeSuspend right away with a success result.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetRewardUseLimitWhenUnzip(
    completion: Continuation<SetRewardUseLimitWhenUnzip?>?,
    private val rewardUseLimitWhenUnzip: Int
) : SuspendLambda(
    2,
    completion as Continuation<Any?>?
), Function2<MutablePreferences?, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: MutablePreferences?,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as SetRewardUseLimitWhenUnzip).invokeSuspend(
            Result.success(Unit)
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // The number is written unchanged, replacing any earlier value. For example, passing 3
            // stores 3 even if 10 was stored before, and zero or negative values are not checked.
            preferences!![AppPreferenceImpl.rewardUseLimitWhenUnzipKey] = rewardUseLimitWhenUnzip
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The limit is passed into the copy because the copy is the one that gets the preferences
        // and does the write.
        val continuation = SetRewardUseLimitWhenUnzip(
            completion as Continuation<SetRewardUseLimitWhenUnzip?>?,
            rewardUseLimitWhenUnzip
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
