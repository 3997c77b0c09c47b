/*
 * Wraps three SDK ad placements, a reward video and two interstitials, and creates each one lazily
 * from the injected placement ids with a listener that receives this manager. The load and show
 * methods check isAdReady first. When the ad is ready, they show it or run the caller's callback
 * at once. Otherwise they store the callback in one of the public callback fields and start a
 * load. Each field holds one callback, so a later call replaces a pending one, and no method in
 * this class invokes the stored fields.
 */
package com.britefen.ad

import androidx.fragment.app.FragmentActivity
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.rewardvideo.api.ATRewardVideoAd
import adconfig.AdConstants
import app.logging.LogManager as Log

class AdManagerImpl(
    val activity: FragmentActivity,
    val adConstants: AdConstants
) : AdManager {

    var adEventListener: AdManager.AdEventListener? = null
    /**
     * Set on every showRewardVideo call, whether or not a video is ready.
     */
    var rewardVideoShowCallback: (() -> Unit)? = null
    var rewardVideoLoadCallback: (() -> Unit)? = null
    var interstitialShowCallback: (() -> Unit)? = null
    var interstitialLoadCallback: (() -> Unit)? = null
    var newInterstitialLoadCallback: (() -> Unit)? = null

    /**
     * Built on first use, so the SDK object and its listener exist only once a load or show
     * touches this placement; the listener also receives the ad object itself.
     */
    private val rewardVideoAd: ATRewardVideoAd by lazy {
        ATRewardVideoAd(activity, adConstants.placements.rewardVideoId).apply {
            setAdListener(
                RewardVideoListener(this@AdManagerImpl, this)
            )
        }
    }

    private val interstitialAd: ATInterstitial by lazy {
        ATInterstitial(activity, adConstants.placements.interstitialId).apply {
            setAdListener(
                InterstitialListener(this@AdManagerImpl)
            )
        }
    }

    private val newInterstitialAd: ATInterstitial by lazy {
        ATInterstitial(activity, adConstants.placements.newInterstitialId).apply {
            setAdListener(
                NewInterstitialListener(this@AdManagerImpl)
            )
        }
    }

    val newInterstitialListenerTag = "ATInterstitialListener"
    val interstitialListenerTag = "ATNewInterstitialListener"
    val rewardVideoListenerTag = "ATRewardVideoListener"

    override fun loadInterstitial(callback: (() -> Unit)?) {
        if (!interstitialAd.isAdReady) {
            interstitialLoadCallback = callback
            interstitialAd.load()
        } else {
            callback?.invoke()
        }
    }

    /**
     * Unlike the interstitial loaders, takes no callback and leaves rewardVideoLoadCallback
     * untouched.
     */
    override fun loadRewardVideo() {
        if (!rewardVideoAd.isAdReady) {
            rewardVideoAd.load()
        }
    }

    override fun showInterstitial(callback: (() -> Unit)?) {
        Log.tag(newInterstitialListenerTag)
        Log.debug("showInterstitialAd ")
        if (interstitialAd.isAdReady) {
            interstitialShowCallback = callback
            interstitialAd.show(activity)
        } else {
            callback?.invoke()
        }
    }

    /**
     * When no video is ready, both callbacks are stored before the load starts, so the pair from
     * the latest call wins.
     */
    override fun showRewardVideo(loadCallback: () -> Unit, showCallback: () -> Unit) {
        rewardVideoShowCallback = showCallback
        if (rewardVideoAd.isAdReady) {
            rewardVideoAd.show(activity)
        } else {
            rewardVideoLoadCallback = loadCallback
            rewardVideoAd.load()
        }
    }

    /**
     * The exit ad: the interstitial, or the callback at once when none is ready.
     */
    override fun showAd(success: () -> Unit) = showInterstitial(success)

    /**
     * The reward video: block runs when no video can be loaded, onFallback when one has been shown.
     */
    override fun showAdOrFallback(block: () -> Unit, onFallback: () -> Unit) =
        showRewardVideo(loadCallback = block, showCallback = onFallback)

    override fun loadNewInterstitial(callback: (() -> Unit)?) {
        if (!newInterstitialAd.isAdReady) {
            newInterstitialLoadCallback = callback
            newInterstitialAd.load()
        } else {
            callback?.invoke()
        }
    }
}
