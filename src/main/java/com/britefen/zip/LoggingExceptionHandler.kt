/*
 * Coroutine exception handler that also acts as a keyed context element. Modes 0 and 1 print the
 * stack trace, and any other mode logs the exception's string at debug level under
 * LoginPayManager's tag.
 */
package com.britefen.zip

import app.coroutine.util.KeyedCoroutineContextElement
import com.britefen.user.ui.login.LoginPayManager
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class LoggingExceptionHandler(
    key: CoroutineContext.Key<*>,
    val mode: Int,
) : KeyedCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (mode) {
            0 -> exception.printStackTrace()
            1 -> exception.printStackTrace()
            else -> {
                Timber.tag(LoginPayManager.TAG)
                Timber.d("active code exception: $exception")
            }
        }
    }
}
