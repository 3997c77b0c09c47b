/*
 * Passes the text to bindAccount between loading and dismiss events; the callback runs on the main
 * thread only when a user is returned.
 */
package com.britefen.zip.ui

import app.events.DismissState
import app.events.ErrorKindState
import app.events.ShowLoading
import com.britefen.zip.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util2.CommonUtils

suspend fun MainViewModel.activateInvitationCode(text: String, callback: (() -> Unit)?) {
    // Without a valid id it returns before any loading event is emitted.
    if (!CommonUtils.hasValidId(isProFlow.value)) {
        dispatchAction(ErrorKindState)
        showToast(resolveId = R.string.login_first)
        return
    }
    mutableCompletionEvents.emit(ShowLoading(resourceHandler.getString(R.string.loading)))
    val user = wechatRepositoryLazy.get().bindAccount(text)
    mutableCompletionEvents.emit(DismissState)
    if (user != null) {
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
