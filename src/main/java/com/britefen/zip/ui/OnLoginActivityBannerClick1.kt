/*
 * Handles a login banner click by checking the pro-flow value with hasValidId and dispatching an
 * error state when that check fails.
 */
package com.britefen.zip.ui

import app.events.ErrorKindState
import app.events.LoginBannerEvent
import kotlinx.coroutines.CoroutineScope
import util2.CommonUtils

class OnLoginActivityBannerClick1(
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!CommonUtils.hasValidId(viewModel.isProFlow.value)) {
            viewModel.dispatchAction(ErrorKindState)
        }
        // Emitted after the check whether it passed or failed.
        viewModel.mutableRewardEvents.emit(LoginBannerEvent)
    }
}
