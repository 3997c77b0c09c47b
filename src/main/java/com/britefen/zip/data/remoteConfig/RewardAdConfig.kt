/*
 * Holds the reward ad settings; by default ads are off, and closing one allows two unzips or one
 * zip.
 */
package com.britefen.zip.data.remoteConfig

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RewardAdConfig(
    // 是否启动激励广告，默认关闭
    val enable: Boolean = false,
    // 关闭广告后可解压的次数
    val unzipTimes: Int = 2,
    // 关闭广告后可压缩的次数
    val zipTimes: Int = 1,
) : Parcelable
