/*
 * Records the current time as the first install time when the collected value is zero.
 */
package com.britefen.zip

import kotlinx.coroutines.flow.FlowCollector

class FirstLaunchCollector(
    val application: ZipApplication
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value == 0L) {
            application.userPreference.setFirstInstallTime(System.currentTimeMillis())
        }
    }
}
