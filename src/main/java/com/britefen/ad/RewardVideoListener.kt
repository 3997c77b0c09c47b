package com.britefen.ad

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import timber.log.Timber

/**
 * A failed load runs the manager's pending load callback once (the caller says no video is
 * available). A reward runs the pending show callback (the caller grants its uses); a closed video
 * drops that callback and loads the next one.
 */
class RewardVideoListener(
    private val adManager: AdManagerImpl,
    private val rewardVideoAd: ATRewardVideoAd
) : ATRewardVideoListener {
    override fun onRewardedVideoAdFailed(adError: AdError) {
        Timber.tag(adManager.rewardVideoListenerTag).e("onRewardedVideoAdFailed ${adError.fullErrorInfo}")
        val callback = adManager.rewardVideoLoadCallback
        adManager.rewardVideoLoadCallback = null
        callback?.invoke()
    }

    override fun onReward(adInfo: ATAdInfo) {
        Timber.tag(adManager.rewardVideoListenerTag).d("onReward $adInfo")
        val callback = adManager.rewardVideoShowCallback
        adManager.rewardVideoShowCallback = null
        callback?.invoke()
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
        Timber.tag(adManager.rewardVideoListenerTag).d("onRewardedVideoAdClosed $adInfo")
        adManager.rewardVideoShowCallback = null
        rewardVideoAd.load()
    }
}
