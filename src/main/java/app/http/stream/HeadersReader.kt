/*
 * Reads header lines up to the first blank line and collects them as name/value pairs in a
 * LogBuffer, which it returns built.
 */
package app.http.stream

import http.StringArray
import logging.LogBuffer
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {
    private var headerLimit = 262144L

    fun readHeaders(): StringArray {
        val result = LogBuffer(4, false)
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // headerLimit is a field, so the budget shrinks across every call on the same reader;
            // readUtf8LineStrict fails once a line is longer than what remains.
            headerLimit -= line.length.toLong()
            if (line.isEmpty()) break

            // 从索引 1 开始查找，以冒号开头的伪头字段保留在名称中
            val colonIndex = line.indexOf(':', 1)
            if (colonIndex != -1) {
                // 格式: name: value
                result.addTrimmedPair(line.substring(0, colonIndex), line.substring(colonIndex + 1))
            } else if (line[0] == ':') {
                // 格式: :value，名称为空
                result.addTrimmedPair("", line.substring(1))
            } else {
                // 没有冒号，名称为空
                result.addTrimmedPair("", line)
            }
        }
        return result.build()
    }
}
