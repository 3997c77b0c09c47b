/*
 * Stores the captured hasShow flag under hasShowCommentPrizeBannerKey, as a two-argument suspend
 * block over MutablePreferences. invoke passes its arguments to create, which builds a new
 * instance with the flag and the preferences, then calls that instance's invokeSuspend straight
 * away with a success result.
 */
package com.britefen.zip.data.preferenceStore

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

private class SetShowCommentPrizeBanner(
    completion: Continuation<SetShowCommentPrizeBanner?>?,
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
        return (create(p1, p2) as SetShowCommentPrizeBanner).invokeSuspend(
            Result.success(
                Unit
            )
        )
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.onFailure {
            throw it
        }.onSuccess {
            // True or false is written as given, replacing the old value. A null preferences fails
            // at !!.
            preferences!![AppPreferenceImpl.hasShowCommentPrizeBannerKey] = hasShow
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Only the returned instance gets the preferences, so the flag has to travel with it.
        val continuation = SetShowCommentPrizeBanner(
            completion as Continuation<SetShowCommentPrizeBanner?>?,
            hasShow
        )
        continuation.preferences = value as MutablePreferences?
        return continuation as Continuation<Unit>
    }
}
