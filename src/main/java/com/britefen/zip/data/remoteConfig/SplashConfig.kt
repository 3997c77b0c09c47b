/*
 * Holds the entry and exit ad settings, where the type chooses whether entry shows a splash page
 * or an interstitial.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SplashConfig(
    val type: SplashType = SplashType.Interstitial,
    // 首次进入时展示
    val isShowWhenFirstEnter: Boolean = true,
    // 退出时展示插屏广告
    val isShowInterstitialAdWhenExit: Boolean = true
) : Parcelable {
    fun isShowInterstitialAdWhenEnter() =
        type == SplashType.Interstitial && isShowWhenFirstEnter

    /**
     * True if an interstitial shows on entry or on exit; for example, type Splash with exit
     * enabled still needs one loaded.
     */
    val shouldLoadInterstitialAd get() = isShowInterstitialAdWhenEnter() || isShowInterstitialAdWhenExit

    fun isShowSplashAdWhenEnter() =
        type == SplashType.Splash && isShowWhenFirstEnter
}
