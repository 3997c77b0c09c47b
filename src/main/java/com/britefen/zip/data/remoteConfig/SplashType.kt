/*
 * Chooses which ad the app shows on first entry.
 */
package com.britefen.zip.data.remoteConfig

import androidx.annotation.Keep

@Keep
enum class SplashType {
    /**
     * 显示开屏页
     */
    Splash,

    /**
     * 显示插屏
     */
    Interstitial
}
