/*
 * Acts as an OkHttp DeferredSocketAdapter.Factory and also serves as a holder for network facts
 * about the device. matchesSocket claims SSL sockets whose class name starts with the stored
 * macAddress followed by a dot. create then walks up that socket's class hierarchy to
 * OpenSSLSocketImpl and wraps it in a ReflectiveSocketAdapter. getInstance lazily builds and
 * caches the single instance, filling macAddress from cached Wi-Fi info. getNetworkType
 * independently classifies the active connection into g values.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import com.alipay.sdk.m.u.g
import com.google.android.play.core.internal.j_2
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocket
import executor.ExecutorHelper
import executor.NetworkInfoCallable
import socket.ReflectiveSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import app.support.AndroidUtils

/**
 * Description：网络信息工具类
 */
class DeviceNetworkHelper : DeferredSocketAdapter.Factory {

    /**
     * mac地址
     */
    var macAddress: String? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket.javaClass.name.startsWith("$macAddress.")
    }

    override fun create(sslSocket: SSLSocket): SocketAdapter {
        val socketClass: Class<*> = sslSocket.javaClass
        var clazz: Class<*> = socketClass
        // Stops at the first ancestor whose simple name is OpenSSLSocketImpl. Reaching the top of
        // the hierarchy without one throws AssertionError.
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            clazz = clazz.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return ReflectiveSocketAdapter(clazz)
    }

    companion object {
        /**
         * 提供单例
         */
        var instance: DeviceNetworkHelper? = null

        /**
         * Returns the cached instance if present; otherwise builds it once and stores it in
         * instance.
         */
        fun getInstance(context: Context?) : DeviceNetworkHelper? {
            if (instance == null) {
                val deviceUtils = DeviceNetworkHelper()
                try {
                    val wifi = AndroidUtils.getWifiInfoCached(context, null)
                    deviceUtils.macAddress = wifi.macAddress
                    if (TextUtils.isEmpty(deviceUtils.macAddress)) {
                        deviceUtils.macAddress = ""
                    }
                } catch (t: Exception) {
                    CommonUtils.logThrowable(t)
                    if (TextUtils.isEmpty(deviceUtils.macAddress)) {
                        deviceUtils.macAddress = ""
                    }
                } finally {
                    // TextUtils.isEmpty is true for null too, so macAddress always ends up
                    // non-null, whether the lookup succeeded, returned nothing or threw.
                    if (TextUtils.isEmpty(deviceUtils.macAddress)) {
                        deviceUtils.macAddress = ""
                    }
                }
                instance = deviceUtils
            }
            return instance
        }

        /**
         * 获取网络类型
         */
        fun getNetworkType(context: Context?): g {
            // Defaults to g.NONE; this is returned when there is no info, for other connection
            // types, or when any exception is swallowed below.
            var ret = g.NONE

            try {
                val appContext = context?.applicationContext
                val unit = TimeUnit.SECONDS
                // Fetches NetworkInfo through ExecutorHelper.executeWithTimeout running a
                // NetworkInfoCallable. A null context passes a null appContext along. A result of
                // another type fails the cast and is caught.
                val info = ExecutorHelper.executeWithTimeout(
                    2, 10L, unit, j_2(24), NetworkInfoCallable(appContext), false, 10L, unit, null, false
                ) as NetworkInfo?
                if (null != info && info.type == ConnectivityManager.TYPE_MOBILE) {
                    // For mobile connections, picks the first g value whose a equals the
                    // NetworkInfo subtype. If none matches, ret stays g.NONE.
                    for (type in g.values()) {
                        if (type.a == info.subtype) {
                            ret = type
                            break
                        }
                    }
                } else if (null != info && info.type == ConnectivityManager.TYPE_WIFI) {
                    ret = g.WIFI;
                }
            } catch (e: Exception) {
            }
            return ret
        }
    }
}
