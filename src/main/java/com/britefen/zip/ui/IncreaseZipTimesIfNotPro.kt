/*
 * Counts each zip run for all users, and for free users also raises the used-times count by one.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.increaseZipTimesIfNotPro() {
    // Runs before the pro check, so pro runs are counted too.
    appPreference.increaseZipTimes()

    if (isProVersion()) {
        // 已是pro用户，不需要统计使用次数
        return
    }

    // 免费用户，使用次数自增
    val usedTimes = appPreference.getResetUsedTimesFlow().first()
    appPreference.setUsedTimesWhenZip(usedTimes + 1)
}
