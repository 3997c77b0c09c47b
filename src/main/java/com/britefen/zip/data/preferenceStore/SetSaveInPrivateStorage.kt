/*
 * Stores the captured flag under hasSaveInPrivateStorageKey. This is a different key from the one
 * SetHasSetSavedInPrivateStorageField writes, though both classes take a flag named
 * hasSetSavedInPrivateStorage. invoke goes through create to build a new instance with the flag
 * and the MutablePreferences, then runs its invokeSuspend directly.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetSaveInPrivateStorage(
    completion: Continuation<SetSaveInPrivateStorage?>?,
    private val hasSetSavedInPrivateStorage: Boolean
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
        return (create(p1, p2) as SetSaveInPrivateStorage).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // Any prior value is overwritten, and a null preferences throws at !!.
            preferences!![AppPreferenceImpl.hasSaveInPrivateStorageKey] = hasSetSavedInPrivateStorage
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The flag moves into the copy, since the copy is the instance whose invokeSuspend runs.
        val continuation = SetSaveInPrivateStorage(
            completion as Continuation<SetSaveInPrivateStorage?>?,
            hasSetSavedInPrivateStorage
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
