/*
 * Serializes the User protobuf for the user-model DataStore. An absent file yields the protobuf
 * default instance, the same value logout writes back, and parse failures become
 * CorruptionException.
 */
package com.britefen.user.data.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.britefen.user.datastore.User
import java.io.InputStream
import java.io.OutputStream

object UserModelSerializer : Serializer<User> {
    override val defaultValue: User
        get() = User.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): User =
        try {
            User.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(
        stats: User, output: OutputStream
    ) = stats.writeTo(output)
}
