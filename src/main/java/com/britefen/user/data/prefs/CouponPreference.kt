/*
 * Contract for observing the stored coupon and changing its validity time and price.
 */
package com.britefen.user.data.prefs

import com.britefen.user.datastore.Coupon
import kotlinx.coroutines.flow.Flow

interface CouponPreference {
    val couponFlow: Flow<Coupon>
    suspend fun update(validTime: Long, price: Double): Coupon
}
