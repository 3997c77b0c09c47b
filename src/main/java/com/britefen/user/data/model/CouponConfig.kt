/*
 * Parcelable coupon with a price reduction, valid time and description; the countdown timer is off
 * by default.
 */
package com.britefen.user.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponConfig(
    // 减免金额
    val price: Double,
    // 生效时间
    val validTime: Long,
    // 描述
    val description: String,
    // 是否显示倒计时
    val showCountDownTimer: Boolean = false
) : Parcelable
