package app.support

import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.view.View

import app.buffer.DataBuffer
import app.util.HexUtils

import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.a_2
import com.google.android.play.core.tasks.c_2
import com.google.android.play.core.tasks.h_2
import com.google.android.play.core.tasks.i_2

import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.ExecutionException

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import okio.ByteString

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * A null task is rejected up front, before any locking or waiting.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun <T> awaitTask(task: h_2<T>?): T {
    if (task == null) {
        throw NullPointerException("Task must not be null")
    }

    // fast path if task is already complete
    val complete = synchronized(task.a) { task.c }
    if (complete) {
        if (!task.c()) {
            throw ExecutionException(task.a())
        }
        return task.b()
    }
    // Slow path: one object is registered for both success and failure, so the wait below ends
    // either way.
    val latch = i_2()
    val executor = a_2.b
    task.b.a(c_2(executor, latch as OnSuccessListener<*>))
    task.f()
    task.b.a(c_2(executor, latch as OnFailureListener))
    task.f()
    // Blocks the calling thread; an interrupt surfaces as InterruptedException to the caller.
    latch.a.await()

    // Rechecked after waking, because the wait ends on failure as well as on success.
    if (!task.c()) {
        throw ExecutionException(task.a())
    }
    return task.b()
}

/**
 * Writes the trie as 4-byte ints. Offsets count ints from the trie's start, so byteStringOffset
 * plus node.size / 4 is the position of the next int written. A value index is never negative, so
 * a negative int marks a child link.
 */
fun encodeTrie(
    byteStringOffset: Long,
    node: DataBuffer,
    byteCountOffset: Int,
    truncatedByteStrings: ArrayList<ByteString>,
    fromIndex: Int,
    toIndex: Int,
    indexes: ArrayList<Int>
) {
    // An empty range cannot form a node.
    require(fromIndex < toIndex)

    for (i in fromIndex until toIndex) {
        val byteString = truncatedByteStrings[i]
        require(byteString.d() >= byteCountOffset)
    }

    var from = truncatedByteStrings[fromIndex]
    val to = truncatedByteStrings[toIndex - 1]
    var prefixIndex = -1
    var firstFromIndex = fromIndex
    if (byteCountOffset == from.d()) {
        // The first entry ends here, so it is the prefix value of this node.
        prefixIndex = indexes[firstFromIndex]
        firstFromIndex++
        from = truncatedByteStrings[firstFromIndex]
    }
    if (from.i(byteCountOffset) == to.i(byteCountOffset)) {
        // All entries share the following bytes: write a scan node.
        val end = minOf(from.d(), to.d())
        var i = byteCountOffset
        while (i < end && from.i(i) == to.i(i)) {
            i++
        }
        val childNodesLength = i - byteCountOffset
        // Two header ints, one int per scanned byte, then one link int. Example: empty node at
        // offset 0 scanning 3 bytes puts the children at 0 + 2 + 3 + 1 = 6.
        val childNodesOffset = node.size / 4 + byteStringOffset + 2 + childNodesLength + 1L
        // A negative count marks a scan node; select nodes store a positive count.
        node.writeInt(-childNodesLength)
        // -1 here means no entry ends at this node.
        node.writeInt(prefixIndex)
        for (j in byteCountOffset until i) {
            val element = from.i(j)
            // Each byte takes a whole int, stored as 0..255.
            node.writeInt(element.toInt() and 0xff)
        }
        when {
            firstFromIndex + 1 == toIndex -> {
                // The next entry is a value.
                check(i == truncatedByteStrings[firstFromIndex].d())
                node.writeInt(indexes[firstFromIndex])
            }

            else -> {
                val childNodes = DataBuffer()
                // childNodes is still empty, so this link is minus childNodesOffset.
                node.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                encodeTrie(
                    childNodesOffset,
                    childNodes,
                    i,
                    truncatedByteStrings,
                    firstFromIndex,
                    toIndex,
                    indexes
                )
                // Children go after the link, which is where childNodesOffset points.
                node.write(childNodes)
            }
        }
    } else {
        // The entries differ at this byte: write a select node.
        var selectChoiceCount = 1
        // Counts runs of equal bytes at this offset. This matches the written choices only if
        // equal bytes sit next to each other, so the entries must be sorted.
        for (i in firstFromIndex + 1 until toIndex) {
            if (truncatedByteStrings[i - 1].i(byteCountOffset) != truncatedByteStrings[i].i(
                    byteCountOffset
                )
            ) {
                selectChoiceCount++
            }
        }

        val childNodesOffset =
            node.size / 4 + byteStringOffset + 2 + selectChoiceCount * 2
        node.writeInt(selectChoiceCount)
        node.writeInt(prefixIndex)
        for (i in firstFromIndex until toIndex) {
            val rangeByte = truncatedByteStrings[i].i(byteCountOffset)
            if (i == firstFromIndex || rangeByte != truncatedByteStrings[i - 1].i(byteCountOffset)) {
                node.writeInt(rangeByte.toInt() and 0xff)
            }
        }

        val childNodes = DataBuffer()
        var rangeStart = firstFromIndex
        while (rangeStart < toIndex) {
            val rangeByte = truncatedByteStrings[rangeStart].i(byteCountOffset)
            var rangeEnd = toIndex
            for (i in (rangeStart + 1) until toIndex) {
                if (rangeByte != truncatedByteStrings[i].i(byteCountOffset)) {
                    rangeEnd = i
                    break
                }
            }

            // A single entry that ends right after this byte is stored inline as its value index,
            // without a child node.
            if (rangeStart + 1 == rangeEnd && byteCountOffset + 1 == truncatedByteStrings[rangeStart].d()) {
                node.writeInt(indexes[rangeStart])
            } else {
                // childNodes grows as earlier siblings are encoded, so each link points past them.
                val delta = (childNodes.size / 4 + childNodesOffset).toInt()
                node.writeInt(delta * -1)
                encodeTrie(
                    childNodesOffset,
                    childNodes,
                    byteCountOffset + 1,
                    truncatedByteStrings,
                    rangeStart,
                    rangeEnd,
                    indexes
                )
            }

            rangeStart = rangeEnd
        }

        // All links are written before any child, matching the layout assumed by childNodesOffset.
        node.write(childNodes)
    }
}

/**
 * 将一个 [Long] 转成 [Long]，支持设置转换之后的单位。
 *
 * @param[sourceUnit] 原单位。
 * @param[targetUnit] 目标单位。
 *
 * @return 转之后的 [Long] 值。
 */
fun Long.convertDuration(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates toward zero and clamps to Long.MIN_VALUE/MAX_VALUE. Example: 1500
    // ms to seconds gives 1.
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}

@Suppress("NAME_SHADOWING")
fun parseIpv6(pos: Int, limit: Int, host: String): InetAddress? {
    val address = ByteArray(16)
    var b = 0
    var pos = pos
    var compress = -1
    var groupOffset = -1

    while (true) {
        // Empty input leaves b at 0 with no "::", so it returns null below.
        if (pos >= limit) {
            break
        }
        // Eight groups fill all 16 bytes.
        if (b == address.size) {
            return null // Too many groups.
        }

        // Read a delimiter.
        if (pos + 2 <= limit && host.regionMatches(pos, "::", 0, 2)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compress != -1) {
                return null // Multiple "::" delimiters.
            }
            pos += 2
            // The "::" holds the place of one zero group; compress marks where the bytes after it
            // begin.
            b += 2
            compress = b
            if (pos == limit) {
                break
            }
        } else if (b != 0) {
            // Group separator ":" delimiter.
            if (host.regionMatches(pos, ":", 0, 1)) {
                pos++
            } else if (host.regionMatches(pos, ".", 0, 1)) {
                // If we see a '.', rewind to the beginning of the previous group and parse as IPv4.
                if (!decodeIpv4Suffix(host, groupOffset, limit, address, b - 2)) return null
                b += 2 // We rewound two bytes and then added four.
                break
            } else {
                return null // Wrong delimiter.
            }
        }

        // Read a group, one to four hex digits.
        var groupValue = 0
        groupOffset = pos
        while (pos < limit) {
            val hexDigit = HexUtils.parseHexDigit(host[pos])
            if (hexDigit == -1) break
            groupValue = (groupValue shl 4) + hexDigit
            pos++
        }
        val groupLength = pos - groupOffset
        // Five or more digits are rejected here, so groupValue fits in 16 bits when written.
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // We've successfully read a group. Assign its value to our byte array.
        address[b++] = (groupValue ushr 8 and 0xff).toByte()
        address[b++] = (groupValue and 0xff).toByte()
    }

    // All done! If there's no compression we should've read 16 bytes. Otherwise, we're missing bytes
    // and we need to shift the existing bytes up to fill the gap.
    if (b != address.size) {
        if (compress == -1) return null // Address didn't have compression or enough bytes.
        // Moves the groups after "::" to the end and zeroes the gap. Example: "1::2" reads 6 bytes
        // with compress 4; bytes 4..5 move to 14..15, and 4..13 become zero.
        System.arraycopy(
            address, compress, address, address.size - (b - compress), b - compress
        )
        address.fill(element = 0, fromIndex = compress, toIndex = compress + (address.size - b))
    }

    // Java's getByAddress returns a 4-byte Inet4Address for IPv4-mapped addresses.
    return InetAddress.getByAddress(address)
}

/**
 * Reads dotted decimal bytes from [input] into [address], starting at [addressOffset].
 * Returns true if exactly four bytes were read.
 */
private fun decodeIpv4Suffix(
    input: String,
    pos: Int,
    limit: Int,
    address: ByteArray,
    addressOffset: Int
): Boolean {
    var b = addressOffset
    var i = pos
    while (i < limit) {
        if (b == address.size) return false

        // Every byte after the first is preceded by a '.'.
        if (b != addressOffset) {
            if (input[i] != '.') return false
            i++
        }

        var value = 0
        val partStart = i
        while (i < limit) {
            val c = input[i]
            if (c < '0' || c > '9') break
            // Leading zeros are not allowed.
            if (value == 0 && partStart != i) return false
            value = value * 10 + (c - '0')
            // Checked after every digit, so value cannot overflow.
            if (value > 255) return false
            i++
        }
        if (i - partStart == 0) return false

        address[b++] = value.toByte()
    }
    // Fewer than four parts fail here; a fifth part fails once the array is full.
    return b == addressOffset + 4
}

fun String.toCanonicalHost(): String? {
    // If the input contains a :, it’s an IPv6 address.
    if (":" in this) {
        // If the input is encased in square braces "[...]", drop 'em.
        val inetAddress =
            if (startsWith("[") && endsWith("]")) {
                parseIpv6(1, length - 1, this)
            } else {
                parseIpv6(0, length, this)
            } ?: return null
        val address = inetAddress.address
        if (address.size == 16) {
            // Find the longest run of zero groups, at least two groups long, to shorten to "::".
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                var runEnd = i
                // runEnd stays even and below 16, so runEnd + 1 is at most 15.
                while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                    runEnd += 2
                }
                val runLength = runEnd - i
                // Only runs of two or more groups are shortened. Strictly greater keeps the
                // earliest of equal runs.
                if (runLength > longestRunLength && runLength >= 4) {
                    longestRunOffset = i
                    longestRunLength = runLength
                }
                // Skips the nonzero group that ended the run.
                i = runEnd + 2
            }

            val result = DataBuffer()
            i = 0
            while (i < address.size) {
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    // A run at the end needs a second colon to give "::". A run at the start gets
                    // its second colon from the next group's separator, as in "::1".
                    if (i == 16) {
                        result.writeByte(':'.code)
                    }
                } else {
                    if (i > 0) {
                        result.writeByte(':'.code)
                    }
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimal(group.toLong())
                    i += 2
                }
            }
            return result.readUtf8()
        }
        if (address.size == 4) return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
        throw AssertionError("Invalid IPv6 address: '$this'")
    }

    try {
        // Locale.US keeps the lowercasing free of locale-specific rules. Invalid IDN input throws
        // IllegalArgumentException, which maps to null.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        return when {
            result.any { it <= '\u001f' || it >= '\u007f' } -> null // Unexpected control or non-ASCII characters.
            // These characters are URL delimiters and cannot appear in a host.
            result.any { it in " #%/:?@[\\]" } -> null // Host is invalid.
            else -> result
        }
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Matches the first attribute by exact name, ignoring namespace. Returns null when it is absent.
 */
fun getAttributeValue(name: String, parser: XmlResourceParser): String? {
    for (i in 0 until parser.attributeCount) {
        if (parser.getAttributeName(i) == name) {
            return parser.getAttributeValue(i)
        }
    }
    return null
}


@Throws(IOException::class, XmlPullParserException::class)
fun skipSubtree(parser: XmlResourceParser) {
    // Assumes the parser sits on a START_TAG. Returns after its matching END_TAG.
    var depth = 1
    while (depth != 0) {
        when (parser.next()) {
            XmlPullParser.END_TAG -> {
                depth--
            }

            XmlPullParser.START_TAG -> {
                depth++
            }
        }
    }
}
