package com.britefen.zip.di

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's splash-ad cache. Ads are plain stand-ins here: a preload loads nothing, so the status
 * reports the ad as failed and never as cached.
 */
object AppAdManager {
    enum class AdCacheStatus {
        NotCached,
        Cached,
        Failed,
    }

    private val mutableAdCacheStatusFlow = MutableStateFlow(AdCacheStatus.NotCached)
    val adCacheStatusFlow: StateFlow<AdCacheStatus> = mutableAdCacheStatusFlow

    fun preloadSplashScreenAd(context: Context) {
        mutableAdCacheStatusFlow.value = AdCacheStatus.Failed
    }
}
