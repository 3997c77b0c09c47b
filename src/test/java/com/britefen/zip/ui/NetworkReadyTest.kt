package com.britefen.zip.ui

import com.britefen.zip.startBackend
import com.britefen.zip.startMainScreen
import com.britefen.zip.waitFor
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity.setup registers NetworkReadyCallback with AccessNetworkManager and allows network
 * access; its handler fetches the remote config and the fetched values are applied (every key then
 * reads from the fetch, not the defaults).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkReadyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = startBackend()
    }

    @Test
    fun networkReadyFetchesAndAppliesRemoteConfig() {
        val config = AGConnectConfig.getInstance()
        val before = config.loadLastFetched()
        startMainScreen()
        waitFor("remote config fetched") { config.loadLastFetched().takeIf { it !== before } }
        waitFor("fetched values applied") { config.getSource("rateConfig").takeIf { it == AGConnectConfig.SOURCE.REMOTE } }
    }
}
