/*
 * Writes the captured hasSetSavedInPrivateStorage flag under hasSetSavedInPrivateStorageFieldKey.
 * Each invoke call builds a new instance through create, holding the flag and the given
 * MutablePreferences, and runs that instance's invokeSuspend immediately with a success result.
 * The receiver keeps null preferences throughout.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetHasSetSavedInPrivateStorageField(
    completion: Continuation<SetHasSetSavedInPrivateStorageField?>?,
    private val hasSetSavedInPrivateStorage: Boolean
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
        // The cast matches what create builds; invoke then runs the step on that copy rather than
        // on this instance.
        return (create(p1, p2) as SetHasSetSavedInPrivateStorageField).invokeSuspend(
            Result.success(Unit)
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // The old value at this key is simply replaced. A null preferences makes !! throw
            // before the write.
            preferences!![AppPreferenceImpl.hasSetSavedInPrivateStorageFieldKey] =
                hasSetSavedInPrivateStorage
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Both the flag and the completion move to the copy, which is the instance that does the
        // work.
        val continuation = SetHasSetSavedInPrivateStorageField(
            completion as Continuation<SetHasSetSavedInPrivateStorageField?>?,
            hasSetSavedInPrivateStorage
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
