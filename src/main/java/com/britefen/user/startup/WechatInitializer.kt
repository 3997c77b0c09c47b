/*
 * Registers the app with the WeChat open API during androidx.startup initialization, and keeps it
 * registered afterwards. create hands the work to a background thread. That thread fetches IWXAPI
 * and BuyConfig through the Hilt entry point, registers the configured WeChat app id, and then
 * listens for WeChat's refresh broadcast so it can register the same id again.
 */
package com.britefen.user.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.britefen.user.di.InitializerEntryPoint
import java.util.concurrent.Executors

@Keep
class WechatInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        createOnBackground(context)
    }

    private fun createOnBackground(context: Context) {
        // Registration runs on a new single-thread executor, so create returns before the app id
        // is registered and callers cannot assume registration is finished.
        Executors.newSingleThreadExecutor().execute { registerWechat(context) }
    }

    companion object {
        /**
         * 注册微信广播
         */
        private fun registerWechat(context: Context) {
            val initializerEntryPoint = InitializerEntryPoint.resolve(context)
            // 将该app注册到微信
            val api = initializerEntryPoint.injectWechatAPI()
            val buyConfig = initializerEntryPoint.injectBuyConfig()
            api.registerApp(buyConfig.wechatAppId)

            // 收到微信刷新广播时重新注册
            context.registerReceiver(
                object : BroadcastReceiver() {
                    // The receiver captures the api and buyConfig resolved once at startup, so
                    // each refresh broadcast re-registers the same app id.
                    override fun onReceive(context: Context, intent: Intent) {
                        api.registerApp(buyConfig.wechatAppId)
                    }
                }, IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"
                )
            )
        }
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
