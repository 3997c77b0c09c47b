/*
 * Backs CouponPreference with the coupon DataStore, exposing its data and rewriting fields
 * transactionally.
 */
package com.britefen.user.data.prefs

import android.content.Context
import app.datastore.couponDataStore
import com.britefen.user.datastore.Coupon
import kotlinx.coroutines.flow.Flow

class CouponPreferenceImpl(private val context: Context) : CouponPreference {

    override val couponFlow: Flow<Coupon> = context.couponDataStore.data

    /**
     * Other stored fields are kept. A validTime of 0 or less marks the coupon inactive, e.g. 0
     * gives false and 86400 gives true, and the call returns the newly stored coupon.
     */
    override suspend fun update(
        validTime: Long, price: Double
    ): Coupon = context.couponDataStore.updateData { preferences ->
        preferences.toBuilder()
            .setValidTime(validTime)
            .setPrice(price)
            .setIsActive(validTime > 0)
            .build()
    }
}
