/*
 * Parcelable interstitial-ad settings; defaults are startTimes 1, probability 1f and
 * changeHaircutTimes 5_000.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class InterstitialAdConfig(
    val startTimes: Int = 1,
    val probability: Float = 1f,
    val changeHaircutTimes: Long = 5_000
): Parcelable
