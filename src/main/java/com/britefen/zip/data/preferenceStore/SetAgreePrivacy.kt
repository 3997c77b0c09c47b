/*
 * Stores the captured isAgreePrivacy flag under isAgreePrivacyKey, as a two-argument suspend block
 * over MutablePreferences. invoke calls create to get a new instance carrying both the flag and
 * the passed preferences, then runs that instance's invokeSuspend directly with a success result.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetAgreePrivacy(
    completion: Continuation<SetAgreePrivacy?>?,
    private val isAgreePrivacy: Boolean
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
        return (create(p1, p2) as SetAgreePrivacy).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only a failed result reaches the throw. The invoke path always passes success, so the
        // write runs, and a null preferences fails at !!.
        result.onFailure {
            throw it
        }.onSuccess {
            preferences!![AppPreferenceImpl.isAgreePrivacyKey] = isAgreePrivacy
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The flag is passed on to the copy because only the copy gets the preferences and does
        // the write.
        val continuation = SetAgreePrivacy(
            completion as Continuation<SetAgreePrivacy?>?,
            isAgreePrivacy
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
