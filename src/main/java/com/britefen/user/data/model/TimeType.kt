/*
 * Maps subscription durations to lowercase names and converts them through Gson, writing des and
 * reading it back by exact match.
 */
package com.britefen.user.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.Serializable

enum class TimeType(
    val des: String
) : Serializable {

    Forever("forever"),

    Year("year"),

    Season("season"),

    Month("month"),
    ;

    companion object {
        /**
         * Returns null for any string that matches no des, including one that differs only in
         * case.
         */
        fun get(des: String): TimeType? {
            return TimeType.values()
                .firstOrNull { it.des == des }
        }

        val typeAdapter: TypeAdapter<TimeType> = object : TypeAdapter<TimeType>() {
            override fun write(writer: JsonWriter?, timeType: TimeType?) {
                writer?.value(timeType?.des)
            }

            override fun read(reader: JsonReader?): TimeType? {
                // A null reader or an unknown string yields null instead of throwing.
                return get(reader?.nextString() ?: return null)
            }
        }
    }

}
