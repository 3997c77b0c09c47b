/*
 * Full-screen splash activity that waits for privacy agreement, then sizes its container, builds
 * the splash ad and finishes once the ad ends or fails. onCreate collects the agreement flow into
 * PrivacyFlowCollector, which calls setupAds. setupAds creates the ATSplashAd with this activity
 * as its listener and hands the placement to a ConfigObserver. The listener callbacks show the ad
 * when it loads in time and route dismissal, no-ad and timeout into finishSplash, which runs its
 * shutdown steps only once.
 */
package com.britefen.ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATMediationRequestInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.network.gdt.GDTDownloadFirmInfo
import com.anythink.network.toutiao.TTATRequestInfo
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashExListener
import com.anythink.splashad.api.IATSplashEyeAd
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import adconfig.AdConstants
import adconfig.ConfigObserver
import databinding.ActivitySplashAdBinding
import logging.Log
import dialog.DownloadConfirmDialog

@AndroidEntryPoint
class SplashAdShowActivity : Hilt_SplashAdShowActivity(), ATSplashExListener {

    private lateinit var binding: ActivitySplashAdBinding
    private var splashAd: ATSplashAd? = null

    @Inject
    lateinit var adConstants: AdConstants

    @Inject
    lateinit var splashConfig: SplashConfig

    @Inject
    lateinit var adManager: AdManager

    /**
     * Guards finishSplash, since the dismiss, no-ad and timeout callbacks can each reach it.
     */
    private var isFinished = false

    companion object {
        const val defaultValue: Int = 0

        private const val TAG = "SplashAdShowActivity"

        @SuppressLint("SourceLockedOrientationActivity")
        fun setupAds(activity:SplashAdShowActivity) {
            val binding = activity.binding
            val layoutParams = binding.container.layoutParams
            when (activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    layoutParams.width =
                        (activity.resources.displayMetrics.widthPixels * 1)
                    layoutParams.height =
                        (activity.resources.displayMetrics.heightPixels * 0.85).toInt()
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    layoutParams.width =
                        (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                    layoutParams.height =
                        (activity.resources.displayMetrics.heightPixels * 1)
                }

                else -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    layoutParams.width =
                        (activity.resources.displayMetrics.widthPixels * 1)
                    layoutParams.height =
                        (activity.resources.displayMetrics.heightPixels * 0.85).toInt()
                }
            }

            val height = layoutParams.height
            val width = layoutParams.width

            val adConstants = activity.adConstants
            val placementId = adConstants.placements.splashId
            val adPlatformConfig = adConstants.platforms[AdPlatform.Toutiao]
            // The splash ad is created only when a Toutiao platform config exists; otherwise
            // splashAd stays null and the null-safe calls below and in onDestroy do nothing.
            if (adPlatformConfig != null) {
                val aTRequestBuilder: ATMediationRequestInfo =
                    TTATRequestInfo(
                        adPlatformConfig.appId,
                        adPlatformConfig.splashSlot.slotId,
                        false
                    ).apply {
                        setAdSourceId(adPlatformConfig.splashSlot.adSourceId)
                    }

                // This activity serves as both the context and the ATSplashExListener, and 5000 is
                // passed as the timeout argument.
                activity.splashAd = ATSplashAd(
                    activity,
                    placementId,
                    aTRequestBuilder,
                    activity,
                    5000
                )
            }

            // The computed container size goes to the SDK as local extras, along with
            // ad_click_confirm_status.
            val map = hashMapOf<String, Any>().apply {
                put("key_width", width)
                put("key_height", height)
                put("ad_click_confirm_status", true)
            }
            activity.splashAd?.setLocalExtra(map)
            activity.splashConfig.configLiveData()
                .observe(activity, ConfigObserver(activity, placementId))
        }
    }

    /**
     * Close the splash ad
     */
    private fun finishSplash() {
        // finish comes before the config hook and the preloads of the new interstitial and reward
        // video, which are started without callbacks.
        if (!isFinished) {
            isFinished = true
            finish()
            splashConfig.onSplashFinish(this)
            adManager.loadNewInterstitial(null)
            adManager.loadRewardVideo()
        }
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, splashEyeAd: IATSplashEyeAd?) {
        Log.e(TAG, "onAdDismiss")
        finishSplash()
    }

    override fun onAdShow(entity: ATAdInfo) {
        Log.e(TAG, "onAdShow:\n$entity")
    }

    override fun onAdClick(entity: ATAdInfo) {
        // adClickAction returns the action, which is invoked at once.
        splashConfig.adClickAction().invoke()
        Log.e(TAG, "onAdClick:\n$entity")
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        Log.e(TAG, "onAdLoaded---------")
        // An ad reported as loaded after the timeout is not shown; only a timely one is drawn into
        // the container.
        if (!isTimeout) {
            splashAd?.show(this, binding.container)
        }
    }

    override fun onNoAdError(adError: AdError) {
        Log.e(
            TAG, "onNoAdError---------:" + adError.fullErrorInfo
        )
        finishSplash()
    }

    override fun onAdLoadTimeout() {
        Log.e(TAG, "onAdLoadTimeout---------")
        finishSplash()
    }

    override fun onDownloadConfirm(
        context: Context,
        adInfo: ATAdInfo,
        networkConfirmInfo: ATNetworkConfirmInfo
    ) {
        // Only GDT download confirmations get a dialog, which receives the SDK's confirm callback;
        // confirmations from other networks are ignored here.
        if (networkConfirmInfo is GDTDownloadFirmInfo) {
            DownloadConfirmDialog(context, networkConfirmInfo.appInfoUrl, networkConfirmInfo.confirmCallBack).show()
            Log.info(
                TAG,
                "nonDownloadConfirm open confirm dialog"
            )
        }
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo, status: Boolean) {
        Log.e(TAG, "onDeeplinkCallback:$adInfo--status:$status")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = ActivitySplashAdBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The same 250 ms slide from the end edge is used for both enter and return, leaving the
        // system bar backgrounds out of the animation.
        val slide = Slide().apply {
            slideEdge = Gravity.END
            duration = 250
            excludeTarget(android.R.id.navigationBarBackground, true)
            excludeTarget(android.R.id.statusBarBackground, true)
        }
        window.enterTransition = slide
        window.returnTransition = slide
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // distinctUntilChanged lets the collector act only when the agreement value changes, and
        // collection stops with the activity's lifecycle scope.
        lifecycleScope.launch {
            splashConfig.privacyAgreedFlow().distinctUntilChanged()
                .collect(PrivacyFlowCollector(activity = this@SplashAdShowActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK splash ad; a null splashAd is skipped.
        splashAd?.onDestory()
    }
}
