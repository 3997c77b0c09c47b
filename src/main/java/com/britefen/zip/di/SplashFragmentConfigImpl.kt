/*
 * Turns the privacy-agreement flag into splash events: once it is agreed, the splash ad is
 * preloaded and ad cache status and ad clicks become pairs, otherwise one fixed pair is emitted.
 * Each pair, whatever it holds, sets the fragment's SplashViewModel events to 0 while the
 * fragment's lifecycle is active, and configure separately navigates to the splash ad destination.
 */
package com.britefen.zip.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.britefen.ad.SplashConfig
import com.britefen.ad.ui.SplashViewModel
import com.britefen.user.data.prefs.ReviewPreferenceStore
import com.britefen.user.data.prefs.UserPreference
import com.britefen.zip.R
import com.britefen.zip.data.preferenceStore.AppPreference
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class SplashFragmentConfigImpl(
    context: Context,
    private val fragment: Fragment,
    private val userPreference: UserPreference,
    private val reviewPreference: ReviewPreferenceStore,
    private val appPreference: AppPreference,
) : SplashConfig {

    init {
        // The guide is complete once the privacy terms are agreed: only then is the ad asked for.
        appPreference.isPrivacyAgreed()
            .flatMapLatest {
                // flatMapLatest cancels the previous inner flow whenever the flag emits again, so
                // a later false stops the ad pairs.
                if (it) {
                    AppAdManager.preloadSplashScreenAd(fragment.requireContext())
                    // combine emits nothing until both the cache status and click flows have a
                    // value, then one pair per change of either.
                    combine(
                        AppAdManager.adCacheStatusFlow,
                        SplashAdClick.splashAdClickFlow
                    ) { status, adClick ->
                        adClick to (status == AppAdManager.AdCacheStatus.Cached)
                    }
                } else {
                    flowOf(false to false)
                }
            }.asLiveData()
            // Each state is the splash view model's event: SplashFragment jumps to the main page on the first.
            .observe(fragment) { ViewModelProvider(fragment)[SplashViewModel::class.java].events.value = 0 }
    }

    override fun configure(activity: FragmentActivity) {
        fragment.findNavController().navigate(R.id.splash_ad_fragment)
    }
}
