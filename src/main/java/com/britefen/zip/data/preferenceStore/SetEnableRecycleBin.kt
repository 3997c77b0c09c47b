/*
 * Writes the captured isEnabling flag under enableRecycleBinKey. invoke goes through create, which
 * makes a new instance holding the flag and the given MutablePreferences, and then calls
 * invokeSuspend on it at once with a success result. The existing value is overwritten, whatever
 * it was.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetEnableRecycleBin(
    completion: Continuation<SetEnableRecycleBin?>?,
    private val isEnabling: Boolean
) : SuspendLambda(2,
    completion as Continuation<Any?>?), Function2<MutablePreferences?, Continuation<Unit>, Any?> {
    private var preferences: MutablePreferences? = null

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        p1: MutablePreferences?,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as SetEnableRecycleBin).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // Writing false stores false; it does not remove the entry. A null preferences throws
            // here.
            preferences!![AppPreferenceImpl.enableRecycleBinKey] = isEnabling
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The flag is copied over because the returned instance, not this one, is the one
        // invokeSuspend runs on.
        val continuation =
            SetEnableRecycleBin(completion as Continuation<SetEnableRecycleBin?>?, isEnabling)
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
