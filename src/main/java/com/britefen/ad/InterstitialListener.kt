/*
 * Ties interstitial events to AdManagerImpl's callback fields: a failed load takes the load
 * callback, a close takes the show callback, and both are logged under the manager's tag.
 */
package com.britefen.ad

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import timber.log.Timber

/**
 * Hands the interstitial's results to the manager's pending callbacks; each callback runs once.
 */
class InterstitialListener(
    private val adManager: AdManagerImpl
) : ATInterstitialListener {
    override fun onInterstitialAdLoadFail(adError: AdError) {
        Timber.tag(adManager.interstitialListenerTag).e("onInterstitialAdLoadFail ${adError.fullErrorInfo}")
        val callback = adManager.interstitialLoadCallback
        // Cleared before the call, so a callback that starts a new load may store a fresh callback
        // without it being wiped.
        adManager.interstitialLoadCallback = null
        callback?.invoke()
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo) {
        Timber.tag(adManager.interstitialListenerTag).d("onInterstitialAdClose $adInfo")
        val callback = adManager.interstitialShowCallback
        adManager.interstitialShowCallback = null
        callback?.invoke()
    }
}
