/*
 * Enum of currencies keyed by integer id, with a Gson TypeAdapter that serializes each constant as
 * its id.
 */
package com.britefen.user.data.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.Serializable

enum class Currency(
    val id: Int,
    // 币种名
    val des: String,
    // 币种符号
    val shortDes: String
) : Serializable {
    // 人民币
    RMB(0, "元", "¥"),

    // 美元
    Dollar(1, "美元", "$");

    companion object {
        /**
         * Scans the constants in order; an id matching none of them, such as 2, returns null.
         */
        fun get(id: Int): Currency? {
            for (itemType in values()) {
                if (itemType.id == id) {
                    return itemType
                }
            }
            return null
        }

        val typeAdapter = object : TypeAdapter<Currency>() {
            override fun write(out: JsonWriter?, value: Currency?) {
                // A null currency gives a null id, which JsonWriter writes as a JSON null.
                out?.value(value?.id)
            }

            override fun read(reader: JsonReader?): Currency? {
                // The id is mapped back through get, so 1 reads as Dollar and 5 reads as null.
                val id = reader?.nextInt()
                return if (id != null) Currency.get(id) else null
            }

        }
    }

}
