/*
 * Pairs coupon and bargain settings; @Parcelize generates its Parcelable implementation.
 */
package com.britefen.user.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionConfig(
    val coupon: CouponConfig,
    val bargain: BargainConfig
) : Parcelable
