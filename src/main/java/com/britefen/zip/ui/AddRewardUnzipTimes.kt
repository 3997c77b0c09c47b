package com.britefen.zip.ui

import app.logging.LogManager
import com.britefen.zip.R
import kotlinx.coroutines.flow.first

suspend fun MainViewModel.addRewardUnzipTimes() {
    // A missing stored count counts as 0.
    val prevTime = appPreference.rewardUnzipTimesFlow().first() ?: 0
    // The reward adds to the stored total, e.g. stored 2 plus reward 3 saves 5.
    val newTIme = currentUser().reward.unzipTimes + prevTime
    LogManager.logTree.setTag("showRewardVideo")
        .logDebug("addRewardUnzipTimes, current $prevTime, add: ${currentUser().reward.unzipTimes}, new $newTIme")
    appPreference.setRewardUnzipTimes(newTIme)
    showToast(str = resourceHandler.formatString(R.string.got_unzip_time, currentUser().reward.unzipTimes))
}
