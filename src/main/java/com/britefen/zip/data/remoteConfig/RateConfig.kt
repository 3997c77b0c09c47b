/*
 * Parcelable rate settings: isShow false by default, unzipTimes 15 and zipTimes 10.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RateConfig(
    val isShow: Boolean = false,
    val unzipTimes: Long = 15,
    val zipTimes: Long = 10
): Parcelable
