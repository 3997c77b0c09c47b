/*
 * Serializes the UnFinishedOrder protobuf for its DataStore and turns parse failures into
 * CorruptionException, so the store reports a damaged file instead of a raw protobuf error.
 */
package com.britefen.user.data.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.britefen.user.datastore.UnFinishedOrder
import java.io.InputStream
import java.io.OutputStream

object UnFinishedOrderSerializer : Serializer<UnFinishedOrder> {
    /**
     * This is returned while nothing is stored, with both trade numbers set explicitly to empty
     * strings.
     */
    override val defaultValue: UnFinishedOrder
        get() = UnFinishedOrder.newBuilder()
            .setAlipayOutTradeNo("")
            .setWechatOutTradeNo("")
            .build()

    override suspend fun readFrom(input: InputStream): UnFinishedOrder =
        try {
            UnFinishedOrder.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(
        stats: UnFinishedOrder, output: OutputStream
    ) = stats.writeTo(output)
}
