package com.britefen.ad

/**
 * Loading and showing of the interstitial and reward-video ads, as AdManagerImpl implements them.
 * The splash preloads through loadNewInterstitial and loadRewardVideo after it closes.
 */
interface ApplicationLifecycle {
    fun loadInterstitial(callback: (() -> Unit)?)

    fun loadRewardVideo()

    fun showInterstitial(callback: (() -> Unit)?)

    fun showRewardVideo(loadCallback: () -> Unit, showCallback: () -> Unit)

    fun loadNewInterstitial(callback: (() -> Unit)?)
}
