package com.britefen.zip.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat

internal suspend fun MainActivity.setupWechat() {
    val wx = wxApi.get()
    // Registered once here; the receiver below registers again each time the refresh broadcast
    // arrives.
    wx.registerApp(buyConfig.wechatAppId)
    // Both branches register the same receiver and filter; from API 26 the call goes through
    // ReceiverCompat.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.registerReceiver(
            this,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val wx = wxApi.get()
                    wx.registerApp(buyConfig.wechatAppId)
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            ContextCompat.RECEIVER_EXPORTED
        )
    } else {
        registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val wx = wxApi.get()
                    wx.registerApp(buyConfig.wechatAppId)
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }
}
