/*
 * Stores the captured isEnabling flag under hasCopyTutorialFilesKey. invoke asks create for a new
 * instance that carries the flag and the passed MutablePreferences, then drives its invokeSuspend
 * straight away with a success result. Any earlier value at that key is replaced.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetHasCopyTutorial(
    completion: Continuation<SetHasCopyTutorial?>?,
    private val isEnabling: Boolean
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
        return (create(p1, p2) as SetHasCopyTutorial).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // Either true or false is written as given; a null preferences throws at !!.
            preferences!![AppPreferenceImpl.hasCopyTutorialFilesKey] = isEnabling
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = SetHasCopyTutorial(
            completion as Continuation<SetHasCopyTutorial?>?,
            isEnabling
        )
        // Preferences are set after construction, so invokeSuspend has to run on the instance
        // create returns. Run on the original, it would hit null at !!.
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
