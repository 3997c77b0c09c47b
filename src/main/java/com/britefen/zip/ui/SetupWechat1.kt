/*
 * Registers the app with the WeChat API under the configured app id, and registers it again each
 * time the WeChat refresh broadcast arrives. The receiver is stored in a lateinit variable so that
 * an application-wide lifecycle callback can unregister it when this activity is destroyed. After
 * doing that, the callback removes itself.
 */
package com.britefen.zip.ui

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat

internal suspend fun MainActivity.setupWechat() {
    val wx = wxApi.get()
    wx.registerApp(buyConfig.wechatAppId)
    lateinit var receiver: BroadcastReceiver
    // From API 26 ContextCompat is used with RECEIVER_EXPORTED, so that a broadcast sent by
    // another app can reach this receiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.registerReceiver(
            this,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val wx = wxApi.get()
                    wx.registerApp(buyConfig.wechatAppId)
                }
            }.also { receiver = it },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            ContextCompat.RECEIVER_EXPORTED
        )
    } else {
        // Older releases use the plain registerReceiver overload, which takes no export flag.
        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val wx = wxApi.get()
                    wx.registerApp(buyConfig.wechatAppId)
                }
            }.also { receiver = it },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // The callback sees every activity in the application, so it acts only on the
            // destruction of this one.
            if (activity === this@setupWechat) {
                activity.unregisterReceiver(receiver)
                // Removing the callback drops its reference to this activity once the activity is
                // gone.
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    })
}
