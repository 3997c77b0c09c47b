/*
 * Bundles splash, interstitial and reward ad settings; each defaults to a no-argument instance, so
 * AdConfig() is complete.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AdConfig(
    val splash: SplashConfig = SplashConfig(),
    val interstitial: InterstitialAdConfig = InterstitialAdConfig(),
    val reward: RewardAdConfig = RewardAdConfig()
): Parcelable
