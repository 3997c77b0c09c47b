/*
 * Adds the ad config's reward unzip count to the stored unzip limit, logs the change and toasts
 * the amount added.
 */
package com.britefen.zip.ui

import app.logging.LogManager
import com.britefen.zip.R
import kotlinx.coroutines.flow.first

suspend fun MainViewModel.addRewardUnzipTimes() {
    val prevTime = appPreference.rewardUseLimitWhenUnzipFlow.first()
    // E.g. stored 2 plus reward 3 saves 5.
    val newTIme = getAdConfig().reward.unzipTimes + prevTime
    LogManager.logTree.tag("showRewardVideo")
        .logDebug("addRewardUnzipTimes, current $prevTime, add: ${getAdConfig().reward.unzipTimes}, new $newTIme")
    appPreference.setRewardUseLimitWhenUnzip(newTIme)
    showToast(message = resourceHandler.formatString(R.string.got_unzip_time, getAdConfig().reward.unzipTimes))
}
