/*
 * Serves the separately loaded interstitial: a failed load is acted on by taking and running
 * newInterstitialLoadCallback, while a close is just logged.
 */
package com.britefen.ad

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import timber.log.Timber

/**
 * Hands the new interstitial's load result to the manager's pending load callback, which runs once.
 */
class NewInterstitialListener(
    private val adManager: AdManagerImpl
) : ATInterstitialListener {
    override fun onInterstitialAdLoadFail(adError: AdError) {
        Timber.tag(adManager.newInterstitialListenerTag).e("onInterstitialAdLoadFail ${adError.fullErrorInfo}")
        val callback = adManager.newInterstitialLoadCallback
        // Cleared first, so a callback that loads again can leave a new one in place.
        adManager.newInterstitialLoadCallback = null
        callback?.invoke()
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo) {
        Timber.tag(adManager.newInterstitialListenerTag).d("onInterstitialAdClose $adInfo")
    }
}
