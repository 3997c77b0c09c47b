/*
 * Supplies the splash module with this app's settings: whether to show the splash, the logo size,
 * the image, the app name and how to reach the main screen. Visibility combines user and review
 * preferences into LiveData. A separate splash flag is read from AppPreference as a flow and
 * written once the splash has been shown.
 */
package com.britefen.zip.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.britefen.ad.SplashConfig
import com.britefen.user.data.prefs.ReviewPreference
import com.britefen.user.data.prefs.UserPreference
import com.britefen.zip.R
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.ui.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import userutils.isVipValid

/**
 * SplashConfig 的实现，启动页结束后进入 MainActivity。
 */
@ExperimentalCoroutinesApi
class SplashActivityConfigImpl @Inject constructor(
    val userPreference: UserPreference,
    @ApplicationContext val context: Context,
    val reviewPreference: ReviewPreference,
    val appPreference: AppPreference
) : SplashConfig {

    /**
     * Each new VIP status switches to the review flow, so the splash shows only for a non-VIP user
     * not under review; a non-VIP user under review gives false. flatMapLatest is why the class
     * needs the ExperimentalCoroutinesApi opt-in.
     */
    override val isShowSplashLiveData: LiveData<Boolean> =
        userPreference.userFlow().map { user ->
            user.isVipValid()
        }.flatMapLatest { isVip ->
            reviewPreference.isReviewingFlow.map { isReviewing -> !isVip && !isReviewing }
        }.asLiveData()

    /**
     * getDimension returns pixels already scaled for screen density, and it is read again on every
     * access.
     */
    override val logoWidth: Float
        get() = context.resources.getDimension(R.dimen.splash_logo_width)

    override val logoHeight: Float
        get() = context.resources.getDimension(R.dimen.splash_logo_height)

    override val splashImageRes: Int
        get() = R.drawable.reward_splash

    override val appName: String
        get() = context.getString(R.string.haircut_app_name)

    /**
     * Only starts MainActivity; the splash activity is not finished here.
     */
    override fun startMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * Splash ad clicks do nothing.
     */
    override val splashAdClick: () -> Unit = {}

    override val isShowSplashFlow: Flow<Boolean> = appPreference.isShowSplashFlow()

    /**
     * Suspends, so it must be called from a coroutine.
     */
    override suspend fun recordSplashShown() {
        appPreference.setSplashShown(true)
    }
}
