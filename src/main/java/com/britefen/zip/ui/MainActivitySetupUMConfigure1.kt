/*
 * Initializes the Umeng SDK with the application context, app key, channel and phone device type,
 * then disables its logging.
 */
package com.britefen.zip.ui

import com.umeng.commonsdk.UMConfigure

internal class MainActivitySetupUMConfigure1(private val activity: MainActivity) : suspend () -> Unit {

    override suspend fun invoke() {
        UMConfigure.init(
            activity.applicationContext,
            "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        UMConfigure.setLogEnabled(false)
    }
}
