/*
 * Coroutine exception handler for activation-code launches: it passes BaseLoginPayViewModel.TAG
 * and a message holding the exception to a_2.a, and raises no event.
 */
package com.britefen.user.ui.login

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import t8.a_2

class ActiveCodeExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        a_2.a.j(BaseLoginPayViewModel.TAG)
        a_2.a.a("active code exception: $exception")
    }
}
