/*
 * Receives a successful Huawei remote config fetch and passes the values to HuaweiRemoteConfigImpl
 * on an IO coroutine, then to the optional callback.
 */
package com.britefen.zip.data.remoteConfig

import com.huawei.agconnect.remoteconfig.ConfigValues
import com.huawei.hmf.tasks.OnSuccessListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RemoteConfigRefreshListener (
    private val callback: ((ConfigValues) -> Unit)?,
    private val remoteConfig: HuaweiRemoteConfigImpl
) : OnSuccessListener<ConfigValues> {
    override fun onSuccess(values: ConfigValues) {
        Timber.tag("HuaweiRemoteConfig").d("remote config refresh success, thread: ${Thread.currentThread()}")
        MainScope().launch(Dispatchers.IO) {
            remoteConfig.updateRemoteData(values)
        }
        // The callback runs right after the coroutine is launched, so it can run before
        // updateRemoteData has stored the values.
        callback?.invoke(values)
    }
}
