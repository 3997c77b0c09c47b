package app.user.adapter

import com.google.gson.TypeAdapter
import com.britefen.user.data.model.PriceCardType
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 按 [kind] 选择序列化方式：0 为 [AtomicBoolean]，其余为按序号保存的 [PriceCardType]。
 */
class MixedTypeAdapter(private val kind: Int) : TypeAdapter<Any?>() {
    /**
     * 从 [reader] 读取上次保存的值
     * @param[reader] 用于读取序列化后的值
     * @return [Any?] 读取得到的结果；[PriceCardType] 的序号无效或读取出错时为 null
     */
    override fun read(reader: JsonReader): Any? {
        return when (kind) {
            0 -> AtomicBoolean(reader.nextBoolean())
            else -> if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                null
            } else try {
                // An out-of-range ordinal gives null through getOrNull, and so does any exception
                // while reading. Reordering PriceCardType changes what stored ordinals mean.
                PriceCardType.values().getOrNull(reader.nextLong().toInt())
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 将 [value] 写入 [writer] 以进行序列化
     * @param[writer] 用于接收序列化数据
     * @param[value] 需要序列化的数据
     * @return [Unit]
     */
    override fun write(writer: JsonWriter?, value: Any?) {
        when (kind) {
            // This branch needs a non-null writer and an AtomicBoolean value.
            0 -> writer!!.value((value as AtomicBoolean).get())
            else -> {
                val type = value as PriceCardType?
                writer?.value(type?.ordinal)
            }
        }
    }
}
