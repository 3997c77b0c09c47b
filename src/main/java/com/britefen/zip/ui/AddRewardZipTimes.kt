/*
 * Reads the stored zip limit once, adds the configured reward zip count, saves the sum and toasts
 * the amount added.
 */
package com.britefen.zip.ui

import com.britefen.zip.R
import kotlinx.coroutines.flow.first

suspend fun MainViewModel.addRewardZipTimes() {
    val prevTime = appPreference.rewardUseLimitWhenZipFlow.first()
    val newTIme = getAdConfig().reward.zipTimes + prevTime
    appPreference.setRewardUseLimitWhenZip(newTIme)
    showToast(message = resourceHandler.formatString(R.string.got_zip_time, getAdConfig().reward.zipTimes))
}
