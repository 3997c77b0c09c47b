/*
 * When the network becomes ready, starts MainActivitySetupHms21 in the activity's lifecycle scope,
 * then initializes analyse at once without waiting for that coroutine.
 */
package com.britefen.zip.ui

import androidx.lifecycle.lifecycleScope

import com.huawei.agconnect.common.network.AccessNetworkManager

import kotlinx.coroutines.launch

class NetworkReadyCallback(
    private val activity: MainActivity,
) : AccessNetworkManager.AccessNetworkCallback {
    override fun onNetWorkReady() {
        activity.lifecycleScope.launch {
            MainActivitySetupHms21(activity).invoke()
        }
        activity.analyse.initialize()
    }
}
