/*
 * Counts each unzip; for non-pro users it also raises a separate used-times counter by one, e.g. 3
 * becomes 4.
 */
package com.britefen.zip.ui

import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.recordUnzipTimes() {
    appPreference.increaseUnzipTimes()

    if (isProVersion()) return

    val usedTimes = appPreference.readUsedTimesWhenUnzipFlow.first()
    val newUsedTimes = usedTimes + 1
    appPreference.setUsedTimesWhenUnzip(newUsedTimes)
}
