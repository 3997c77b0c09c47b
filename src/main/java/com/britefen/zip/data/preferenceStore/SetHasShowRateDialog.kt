/*
 * Stores the captured hasShow flag under hasShowRateDialogKey, as a two-argument suspend block
 * over MutablePreferences. invoke calls create, which makes a new instance with the flag and the
 * preferences attached. It then calls invokeSuspend on that instance directly with a success
 * result.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetHasShowRateDialog(
    completion: Continuation<SetHasShowRateDialog?>?,
    private val hasShow:Boolean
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
        return (create(p1, p2) as SetHasShowRateDialog).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // Writing false keeps the key present with value false. A null preferences fails here
            // at !!.
            preferences!![AppPreferenceImpl.hasShowRateDialogKey] = hasShow
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The flag is copied because only this new instance receives the preferences that
        // invokeSuspend writes to.
        val continuation = SetHasShowRateDialog(
            completion as Continuation<SetHasShowRateDialog?>?,
            hasShow
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
