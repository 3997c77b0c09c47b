/*
 * Chooses the start destination of nav_graph and installs the graph on the activity's
 * navController. A user counts as pro when the userFlow value is not expired or reviewState is
 * true; pro users always start at mainFragment. Others start at splashActivity only when an active
 * network uses Wi-Fi, cellular or VPN and the splash ad config says to show the ad on enter.
 */
package com.britefen.zip.ui

import timber.log.Timber

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.britefen.zip.R
import util2.isNotExpired

internal class MainActivitySetupNavGraph1(private val activity: MainActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        val viewModel = activity.viewModel
        val adConfig = viewModel.getAdConfig()
        val isPro =
            viewModel.userPreference.userFlow.value.isNotExpired() || viewModel.reviewState.value
        Timber.d("isProVersion: $isPro, adConfig: $adConfig")

        var startDestinationResId = R.id.mainFragment

        // The splash ad is only shown to free users with an active network
        if (!isPro) run networkCheck@{
            // Every failed check returns from the networkCheck block, leaving mainFragment as the
            // start destination.
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager? ?: return@networkCheck
            // API 23 and above read the active network's NetworkCapabilities; older versions use
            // the activeNetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                // A null capabilities object, as with no active network, makes the comparison not
                // true and skips the splash.
                if ((capabilities?.let {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    } != true)
                ) return@networkCheck
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo ?: return@networkCheck
                if (networkInfo.type != ConnectivityManager.TYPE_MOBILE &&
                    networkInfo.type != ConnectivityManager.TYPE_WIFI &&
                    networkInfo.type != ConnectivityManager.TYPE_VPN
                )
                    return@networkCheck
            }

            if (adConfig.splash.isShowSplashAdWhenEnter()) startDestinationResId =
                R.id.splashActivity
        }

        val navController = activity.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Set before assigning the graph, because assigning it makes the controller navigate to
        // the start destination then.
        graph.setStartDestination(startDestinationResId)
        navController.graph = graph
    }
}
