package app.user.adapter

import a5.m_2
import com.britefen.user.data.model.PriceCardType
import f5.b_2
import f5.c_2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 按 [kind] 选择序列化方式：0 为 [AtomicBoolean]，其余为按序号保存的 [PriceCardType]。
 */
class MixedTypeAdapter(private val kind: Int) : m_2<Any?>() {
    /**
     * 从 [reader] 读取上次保存的值
     * @param[reader] 用于读取序列化后的值
     * @return [Any?] 读取得到的结果；[PriceCardType] 的序号无效或读取出错时为 null
     */
    override fun read(reader: b_2): Any? {
        return when (kind) {
            0 -> AtomicBoolean(reader.C())
            else -> try {
                // An out-of-range ordinal gives null through getOrNull, and so does any exception
                // while reading. Reordering PriceCardType changes what stored ordinals mean.
                PriceCardType.values().getOrNull(reader.I().toInt())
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
    override fun write(writer: c_2?, value: Any?) {
        when (kind) {
            // This branch needs a non-null writer and an AtomicBoolean value.
            0 -> writer!!.S((value as AtomicBoolean).get())
            else -> {
                val type = value as PriceCardType?
                writer?.K(type?.ordinal)
            }
        }
    }
}
