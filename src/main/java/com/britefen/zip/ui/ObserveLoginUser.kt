package com.britefen.zip.ui

import androidx.lifecycle.viewModelScope
import app.logging.LogManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import util2.hasValidId
import util2.isNotExpired

/**
 * Each reward event re-runs the check, even when the user is unchanged.
 */
suspend fun MainViewModel.observeLoginUser() {
    // Only a user with a valid id for whom isNotExpired is false is passed on.
    combine(isProFlow, mutableRewardEvents) { user, _ ->
        user.takeIf { it.hasValidId() && !it.isNotExpired() }
    }.collectLatest {
        if (it != null) {
            // Launched in viewModelScope so a newer value from collectLatest cannot cancel the
            // request. A failure is shown as a toast.
            viewModelScope.launch(
                Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                    showToast(message = throwable.message)
                }
            ) {
                requestForFreeVip()
            }
            LogManager.logTree.tag("MainViewModel")
                .logDebug("user: $it get free vip for login event")
        }
    }
}
