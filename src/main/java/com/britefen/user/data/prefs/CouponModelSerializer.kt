/*
 * Converts the Coupon protobuf to and from the bytes its DataStore keeps, and reports parse
 * failures as CorruptionException, the type DataStore treats as a damaged file.
 */
package com.britefen.user.data.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.britefen.user.data.model.Currency
import com.britefen.user.datastore.Coupon
import java.io.InputStream
import java.io.OutputStream

object CouponModelSerializer : Serializer<Coupon> {
    /**
     * This is returned while no coupon is stored. Currency is saved as an enum ordinal, so
     * reordering Currency would change what stored values mean.
     */
    override val defaultValue: Coupon
        get() = Coupon.newBuilder()
            .setCurrency(Currency.RMB.ordinal)
            .setPrice(10.0)
            .setIsActive(false)
            .setValidTime(0)
            .setDescription("10元优惠(限安装首日)")
            .build()

    override suspend fun readFrom(input: InputStream): Coupon =
        try {
            Coupon.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(
        stats: Coupon, output: OutputStream) = stats.writeTo(output)
}
