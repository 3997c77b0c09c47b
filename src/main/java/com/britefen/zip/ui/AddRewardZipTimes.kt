package com.britefen.zip.ui

import com.britefen.zip.R
import kotlinx.coroutines.flow.first

suspend fun MainViewModel.addRewardZipTimes() {
    val prevTime = appPreference.rewardZipTimesFlow().first() ?: 0
    // Accumulates: stored 4 plus reward 1 saves 5.
    val newTIme = currentUser().reward.zipTimes + prevTime
    appPreference.setRewardZipTimes(newTIme)
    showToast(str = resourceHandler.formatString(R.string.got_zip_time, currentUser().reward.zipTimes))
}
