/*
 * Combines an adapter object with stateless helpers. An instance serves Logger as a log adapter
 * and Glide as its uncaught-throwable strategy, while trimMemory and shutdown have empty bodies.
 * The companion holds functions that share no state and can be called in any order. They cover a
 * byte-level binary search of dot-joined labels over newline-separated rules, a .class file name
 * check, Okio path and byte string conversions, hex decoding, and two helpers that set up a dialog
 * and show it.
 */
package common.util

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import coil.memory.MemoryCache
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.solveno.common.widget.dialog.ConfirmDialog
import com.solveno.common.widget.dialog.ResultDialog
import com.orhanobut.logger.LogAdapter
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import java.io.File
import java.nio.charset.StandardCharsets

/**
 * Cache lookups always miss, set discards its input, and the network is always reported online.
 * As the log adapter of Logger it passes every message to the platform log.
 */
class CommonHelper : LogAdapter, GlideExecutor.UncaughtThrowableStrategy {

    fun trimMemory(level: Int) {
    }

    fun get(key: MemoryCache.Key): CacheValue? = null

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
    }

    val isOnline: Boolean = true

    override fun isLoggable(priority: Int, tag: String?): Boolean = true

    override fun log(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag, message)
    }

    /**
     * Glide calls this for a throwable that escapes a request on its executor; here it is only
     * logged, never rethrown.
     */
    override fun handle(e: Throwable) {
        // 6 equals Log.ERROR, so output depends on the GlideExecutor tag being loggable at error
        // level.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", e)
        }
    }

    fun shutdown() {
    }

    companion object {

        /**
         * Binary search over newline-separated rules for the rule matching the labels
         * starting at [labelIndex]; returns the matched rule or null.
         */
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            // low and high are byte offsets into bytes rather than line numbers, so each pass
            // covers a range of whole rule lines.
            var high = bytes.size
            while (low < high) {
                // Walk back to the start of the line holding the midpoint.
                var mid = (low + high) / 2
                // For "com\norg\n" and labels ["com"], the second probe has mid 1, walks back to
                // -1, and start becomes 0.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1
                // The last rule must be followed by a newline, since this scan stops only on one.
                var end = start + 1
                while (bytes[end] != '\n'.code.toByte()) {
                    end++
                }
                val ruleLength = end - start

                var currentLabel = labelIndex
                var currentLabelByte = 0
                var ruleByte = 0
                var expectDot = false
                var compareResult = 0
                // Compares the labels from labelIndex on, read as if joined by dots, with the rule
                // byte by byte until a difference, the rule's end or the labels' end.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes unsigned, so UTF-8 bytes above 0x7F
                        // sort after ASCII.
                        labelByte = labels[currentLabel][currentLabelByte].toInt() and 0xff
                    }
                    compareResult = labelByte - (bytes[start + ruleByte].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    ruleByte++
                    currentLabelByte++
                    if (ruleByte == ruleLength) {
                        break
                    }
                    if (labels[currentLabel].size != currentLabelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    // Move on to the next label; a dot separates the labels.
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the dot is compared first and the increment after it
                    // brings the index to 0.
                    currentLabelByte = -1
                }

                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        // The labels sort after this rule, so the search continues past its
                        // newline.
                        low = end + 1
                        continue
                    }
                    // With a shared prefix, leftover lengths decide; for rule "org" and labels
                    // ["org"] both leftovers are 0, so "org" is returned.
                    val ruleBytesLeft = ruleLength - ruleByte
                    var labelBytesLeft = labels[currentLabel].size - currentLabelByte
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft >= ruleBytesLeft) {
                        if (labelBytesLeft <= ruleBytesLeft) {
                            return String(bytes, start, ruleLength, StandardCharsets.UTF_8)
                        }
                        // Labels ["org","x"] against rule "org" leave 1 label byte and 0 rule
                        // bytes, so the labels sort later.
                        low = end + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * The name is the text after the last slash, or after the last backslash if there is no
         * slash, and the suffix check ignores case, so "out/A.CLASS" gives false.
         */
        fun isNotClassFile(path: Path): Boolean {
            val bytes = path.toString().encodeUtf8()
            var lastSlash = bytes.lastIndexOf("/".encodeUtf8())
            if (lastSlash == -1) {
                lastSlash = bytes.lastIndexOf("\\".encodeUtf8())
            }
            // File name part of the path.
            val name = if (lastSlash != -1) {
                bytes.substring(lastSlash + 1)
            } else if (path.volumeLetter != null && bytes.size == 2) {
                ByteString.EMPTY
            } else {
                bytes
            }
            return !name.utf8().endsWith(".class", true)
        }

        fun encodeUtf8(str: String): ByteString {
            return str.encodeUtf8()
        }

        fun fileToPath(file: File): Path {
            return file.toOkioPath()
        }

        /**
         * block runs before show, so what it sets is in place when the dialog is added under the
         * tag ResultDialog.
         */
        fun showResultDialog(
            fragmentManager: FragmentManager,
            block: ResultDialog.() -> Unit
        ): ResultDialog {
            return ResultDialog().apply {
                block()
                show(fragmentManager, "ResultDialog")
            }
        }

        fun showConfirmDialog(
            manager: FragmentManager,
            function: DialogFragment.() -> Unit
        ) {
            ConfirmDialog().also {
                it.function()
                it.show(manager, "")
            }
        }

        fun stringToPath(
            str: String,
            normalize: Boolean
        ): Path {
            val buffer = Buffer()
            buffer.writeUtf8(str)
            return buffer.readUtf8().toPath(normalize)
        }

        fun toByteString(byteArray: ByteArray): ByteString {
            val length = byteArray.size
            return byteArray.toByteString(0, length)
        }

        /**
         * Each character pair becomes one byte, high digit first; an odd length or a non-hex
         * character fails require with IllegalArgumentException.
         */
        fun decodeHex(str: String): ByteString {
            require(str.length % 2 == 0) { "Unexpected hex string: $str" }

            val result = ByteArray(str.length / 2)
            for (i in result.indices) {
                val d1 = Character.digit(str[i * 2], 16)
                val d2 = Character.digit(str[i * 2 + 1], 16)
                require(d1 != -1 && d2 != -1) { "Unexpected hex string: $str" }
                // For "aF", 10 shl 4 plus 15 is 175, stored as the signed byte -81.
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return result.toByteString()
        }
    }
}
