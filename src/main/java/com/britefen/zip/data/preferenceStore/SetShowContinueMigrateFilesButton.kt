/*
 * Stores the captured hasShow flag under showContinueMigrateFilesButtonKey. Each invoke call
 * builds a new instance through create that holds the flag and the passed MutablePreferences. It
 * then runs that instance's invokeSuspend immediately with a success result, so the receiver
 * itself is never changed.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetShowContinueMigrateFilesButton(
    completion: Continuation<SetShowContinueMigrateFilesButton?>?,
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
        return (create(p1, p2) as SetShowContinueMigrateFilesButton).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // Writing false leaves the key present with value false, and any earlier value is
            // replaced. A null preferences throws at !!.
            preferences!![AppPreferenceImpl.showContinueMigrateFilesButtonKey] = hasShow
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SetShowContinueMigrateFilesButton(
            completion as Continuation<SetShowContinueMigrateFilesButton?>?,
            hasShow
        )
        // This assignment has to happen before the copy is used; otherwise its invokeSuspend would
        // hit null at !!.
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
