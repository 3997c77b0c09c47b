/*
 * Provides a Context-bound coupon DataStore and a check of whether a coupon is still valid.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStore
import com.britefen.user.data.prefs.CouponModelSerializer
import com.britefen.user.datastore.Coupon

val Context.couponDataStore by dataStore(
    fileName = "coupon.db",
    serializer = CouponModelSerializer
)

/**
 * Expiry is inclusive, and isActive only counts when hasIsActive() is true.
 */
fun Coupon.isCouponValid(): Boolean = if (hasIsActive()) {
    isActive && System.currentTimeMillis() <= validTime
} else {
    System.currentTimeMillis() <= validTime
}
