/*
 * Returns the first value the reward use limit preference flow emits.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

suspend fun MainViewModel.canUnzipRewardUseLimit(): Int {
    return appPreference.rewardUseLimitFlow().first()
}
