/*
 * Groups shared helpers in a companion object: AES/CBC string encryption to and from upper-case
 * hex, a three-second click debounce, reflection checks before instantiation, range coercion and
 * progression helpers, an image scale factor, and FileType lookup by MIME type or file name.
 * encrypt and decrypt read secretKey and iv afresh on each call. They can only round-trip if both
 * getters return the same bytes every time. lastClickTime is the only mutable state, read and
 * written under the class lock by isRapidRepeat. The crypto helpers swallow their exceptions and
 * report failure as null.
 */
package utils

import android.os.SystemClock
import coil.size.Scale
import com.britefen.zip.data.model.FileType
import com.britefen.zip.data.model.FileType.*
import contextutil.ContextUtils
import app.util2.StorageUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Description 公用方法
 */
abstract class CommonUtils {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun createInstance(cls: Class<*>?): Any?

    companion object {
        /**
         * 最后一次点击时间
         */
        var lastClickTime: Long = -1

        // Returns the ciphertext as upper-case hex, two characters per byte, or null on any
        // failure. A null plainText throws at the !! below, is caught, and ends as null.
        fun encrypt(plainText: String?): String? {
            var encryptedBytes: ByteArray? = null
            try {
                // Key and IV come from the secretKey and iv getters, which are recomputed here.
                // decrypt must see the same bytes to reverse the result.
                val keySpec = SecretKeySpec(secretKey, "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
                // PKCS5 padding rounds the output up to whole 16-byte blocks. A 5-byte input gives
                // 16 bytes, hence 32 hex characters. The platform default charset is used here and
                // in decrypt, so both must run with the same default.
                encryptedBytes = cipher.doFinal(plainText!!.toByteArray(Charset.defaultCharset()))
            } catch (e: Exception) {
            }
            // Stays null only if an exception was swallowed above, so a null return means failure
            // rather than empty input.
            if (encryptedBytes != null) {
                val hex = StringBuffer(2 * encryptedBytes.size)
                for (encryptedByte in encryptedBytes) {
                    // The high nibble is shifted down, then masked with 0x0f to drop
                    // sign-extension bits. For byte -1, toInt() is -1, shr 4 is -1, and masking
                    // gives 15, i.e. 'F'. The low nibble also gives 'F', so the output is "FF".
                    hex.append("0123456789ABCDEF"[encryptedByte.toInt() shr 4 and 0x0f])
                        .append("0123456789ABCDEF"[encryptedByte.toInt() and 0x0f])
                }
                return hex.toString()
            }
            return null
        }

        // Renders the throwable's stack trace, including causes, into a string. Any error while
        // doing so is swallowed, so this never throws.
        fun logThrowable(throwable: Throwable) {
            try {
                val stringWriter = StringWriter()
                throwable.printStackTrace(PrintWriter(stringWriter))
                val exception = stringWriter.toString()
            } catch (e: Throwable) {
            }
        }

        /**
         * 判断是否是快速重复点击
         *
         * @return  true：是，false：否
         */
        val isRapidRepeat: Boolean
            get() {
                // Locks on the class object so that the read-compare-write of lastClickTime is
                // atomic across threads.
                synchronized(CommonUtils::class.java) {
                    val curClickTime = SystemClock.elapsedRealtime()
                    // A rapid call returns before updating lastClickTime, so the window runs from
                    // the last accepted click. Accepted at 10000 ms, a call at 12000 gives true,
                    // one at 13500 gives false and becomes the new reference.
                    if (curClickTime - lastClickTime < 3000) {
                        return true
                    }
                    lastClickTime = curClickTime
                    return false
                }
            }

        /**
         * 转为密钥
         */
        val secretKey: ByteArray
            get() = StorageUtils.crypt(byteArrayOf())

        // Throws UnsupportedOperationException for types that reflection cannot construct
        // directly; returns normally otherwise.
        fun checkInstantiable(cls: Class<*>) {
            val modifiers = cls.modifiers
            // Interfaces also carry the ABSTRACT modifier, so this test must come first to get the
            // interface-specific message.
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: ${cls.name}")
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: ${cls.name}")
            }
        }

        // Reverses encrypt: parses hex pairs back into bytes, then decrypts with the same key, IV
        // and charset. Returns null on null input, non-hex characters, a wrong key or bad padding,
        // because every such exception is swallowed.
        fun decrypt(cipherText: String?): String? {
            try {
                // Each byte takes two characters, so an odd-length input has its last character
                // ignored by the integer division.
                val encrypted = ByteArray(cipherText!!.length / 2)
                for (i in encrypted.indices) {
                    // toInt(16) accepts either case. "FF" parses to 255, and toByte() wraps it to
                    // -1, the byte encrypt wrote as "FF".
                    encrypted[i] =
                        cipherText.substring(2 * i, 2 * i + 2).toInt(16).toByte()
                }
                val keySpec = SecretKeySpec(
                    secretKey, "AES"
                )
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(iv))
                val decrypted = cipher.doFinal(encrypted)
                return String(decrypted, Charset.defaultCharset())
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * 加密的偏移量
         */
        val iv: ByteArray
            get() {
                // Derives the IV by digesting a byte array through ContextUtils.digest, then
                // passing the result through StorageUtils.crypt.
                try {
                    var key = "".toByteArray(Charsets.UTF_8)
                    key = ContextUtils.digest(key)
                    return StorageUtils.crypt(key)
                } catch (e: Exception) {
                }
                // Fallback when derivation throws: 16 bytes, the IV length AES/CBC requires, so
                // init in encrypt and decrypt still accepts it.
                return ByteArray(16)
            }

        /** Ensures that this value is not less than the specified [minimumValue].  */
        @JvmOverloads
        fun Float.coerceAtLeast(minimumValue: Float): Float {
            // Plain comparison, so a NaN receiver is returned unchanged because NaN < minimumValue
            // is false.
            return if (this < minimumValue) minimumValue else this
        }

        /** Ensures that this value is not greater than the specified [maximumValue].  */
        @JvmOverloads
        fun Float.coerceAtMost(maximumValue: Float): Float {
            return if (this > maximumValue) maximumValue else this
        }

        /** Ensures that this value lies in the range [minimumValue]..[maximumValue].  */
        @JvmOverloads
        fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
            // Rejects an inverted range before clamping. For example, 5.0.coerceIn(0.0, 3.0) gives
            // 3.0, and 5.0.coerceIn(3.0, 0.0) throws.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
        }

        /** Ensures that this value lies in the range [minimumValue]..[maximumValue].  */
        @JvmOverloads
        fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
        }

        /** Ensures that this value lies in the range [minimumValue]..[maximumValue].  */
        @JvmOverloads
        fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            // For example, -2.coerceIn(0, 10) gives 0, 12.coerceIn(0, 10) gives 10, and 4 stays 4.
            return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
        }

        /** Ensures that this value lies in the range [minimumValue]..[maximumValue].  */
        @JvmOverloads
        fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
        }

        /** Ensures that this value lies in the specified [range].  */
        @JvmOverloads
        fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
            // Uses the range's own lessThanOrEquals rather than compareTo. Each side first checks
            // for "strictly less" as "a <= b and not b <= a". A value such as NaN, which compares
            // false both ways, falls through and is returned as is.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return if (range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(
                    range.start,
                    this
                )
            ) range.start else if (range.lessThanOrEquals(
                    range.endInclusive,
                    this
                ) && !range.lessThanOrEquals(this, range.endInclusive)
            ) range.endInclusive else this
        }

        /**
         * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
         *
         * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
         */
        fun Int.coerceIn(minimumValue: Int?, maximumValue: Int?): Int {
            // A null bound means no limit on that side. With both bounds present, the order check
            // applies, just as in the non-null overload.
            if (minimumValue != null && maximumValue != null) {
                if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
                if (this < minimumValue) return minimumValue
                return if (this > maximumValue) maximumValue else this
            }
            // For example, 7.coerceIn(10, null) gives 10, and 7.coerceIn(null, 5) gives 5.
            if (minimumValue != null && this < minimumValue) return minimumValue
            return if (maximumValue != null && this > maximumValue) maximumValue else this
        }

        // Returns the factor that scales the source to the destination: the larger ratio for FILL,
        // which covers the box, and the smaller for FIT, which fits inside it.
        fun computeScaleFactor(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale
        ): Double {
            // Double division, so a zero source side yields Infinity or NaN rather than throwing.
            val widthPercent = dstWidth.toDouble() / srcWidth.toDouble()
            val heightPercent = dstHeight.toDouble() / srcHeight.toDouble()
            // For a 200x100 source into 100x100, the width ratio is 0.5 and the height ratio is
            // 1.0. FILL returns 1.0 and FIT returns 0.5.
            return when (scale) {
                Scale.FILL -> max(widthPercent, heightPercent)
                Scale.FIT -> min(widthPercent, heightPercent)
            }
        }

        /**
         * 支持压缩的文件类型
         */
        val allowedFileTypes: List<FileType>
            get() {
                // Builds a new list on each read. The order is Video, the document types, the
                // archive types, Apk, Picture, then Audio.
                val archiveFileTypes = archiveFileTypes
                val apkTypes = archiveFileTypes.plus(Apk)
                val fileTypes: List<FileType> = listOf(
                    Ppt,
                    Xls,
                    Word, PDF, Html, Text, Css, Xml, Json, Epub
                ).plus(apkTypes)
                return listOf(Video).plus(fileTypes)
                    .plus(Picture)
                    .plus(Audio)
            }

        /**
         * 压缩文件类型
         */
        val archiveFileTypes: List<FileType>
            get() = listOf(Rar, Zip, Jar, Tar, Ar, Arj, SevenZ, Bzip2, Gzip, Lz4, Lzma, Pack200, Zstandard, Snappy, Xz, Z)

        /**
         * 根据文件MIME类型获取文件类型
         */
        fun getFileTypeByMime(mimeType: String): FileType? {
            // Branches are tried top to bottom and the first match wins. Exact matches are
            // case-sensitive. Unknown types give null.
            return when {
                // "application/ogg" is listed explicitly because it lacks the audio prefix.
                mimeType.startsWith("audio") || mimeType == "application/ogg" -> {
                    Audio
                }
                mimeType.startsWith("video") -> {
                    Video
                }
                mimeType.startsWith("image") -> {
                    Picture
                }
                mimeType == "application/pdf" -> {
                    PDF
                }
                // The specific text types come before the generic startsWith("text") branch below.
                // Otherwise "text/html" would become Text; "text/css", having no own branch, ends
                // there as Text.
                mimeType == "text/plain" -> {
                    Text
                }
                mimeType == "text/html" -> {
                    Html
                }
                mimeType == "application/msword" || mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> {
                    Word
                }
                mimeType == "application/vnd.ms-excel" || mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                    Xls
                }
                mimeType == "application/vnd.ms-powerpoint" || mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                    Ppt
                }
                mimeType == "application/epub+zip" -> {
                    Epub
                }
                mimeType.startsWith("text") -> {
                    Text
                }
                // Three MIME spellings are accepted for RAR.
                mimeType == "application/vnd.rar" || mimeType == "application/x-rar-compressed" || mimeType == "application/rar" -> {
                    Rar
                }
                mimeType == "application/x-7z-compressed" -> {
                    SevenZ
                }
                mimeType == "application/zip" -> {
                    Zip
                }
                mimeType == "application/java-archive" -> {
                    Jar
                }
                mimeType == "application/x-tar" -> {
                    Tar
                }
                mimeType == "application/x-ar" -> {
                    Ar
                }
                mimeType == "application/x-arj" -> {
                    Arj
                }
                mimeType == "application/x-bzip2" -> {
                    Bzip2
                }
                mimeType == "application/gzip" -> {
                    Gzip
                }
                mimeType == "application/x-lz4" -> {
                    Lz4
                }
                mimeType == "application/x-lzma" -> {
                    Lzma
                }
                mimeType == "application/x-java-pack200" -> {
                    Pack200
                }
                mimeType == "application/x-snappy-framed" -> {
                    Snappy
                }
                mimeType == "application/x-xz" -> {
                    Xz
                }
                mimeType == "application/x-compress" -> {
                    Z
                }
                mimeType == "application/zstd" -> {
                    Zstandard
                }
                mimeType == "application/vnd.android.package-archive" -> {
                    Apk
                }
                else -> {
                    null
                }
            }
        }

        /**
         * 根据文件名称获取文件类型
         */
        fun getFileTypeByName(fileName: String): FileType? {
            // Suffix tests are tried in order and the first match wins. Passing true ignores case,
            // so "A.PDF" matches ".pdf". Names matching no branch give null.
            return when {
                fileName.endsWith("", true) -> {
                    Ar
                }
                fileName.endsWith("", true) -> {
                    Arj
                }
                fileName.endsWith("", true) -> {
                    SevenZ
                }
                fileName.endsWith("", true) -> {
                    Bzip2
                }
                fileName.endsWith("", true) -> {
                    Lz4
                }
                fileName.endsWith("", true) -> {
                    Lzma
                }
                fileName.endsWith(".pack", true) -> {
                    Pack200
                }
                fileName.endsWith("", true) -> {
                    Snappy
                }
                fileName.endsWith("", true) -> {
                    Xz
                }
                fileName.endsWith("", true) -> {
                    Z
                }
                fileName.endsWith("", true) || fileName.endsWith("", false) -> {
                    Zstandard
                }
                fileName.endsWith(".txt", true) -> {
                    Text
                }
                fileName.endsWith(".pdf", true) -> {
                    PDF
                }
                fileName.endsWith(".doc", true) -> {
                    Word
                }
                fileName.endsWith("", true) -> {
                    Xls
                }
                fileName.endsWith("", true) -> {
                    Ppt
                }
                fileName.endsWith(".html", true) -> {
                    Html
                }
                fileName.endsWith(".css", true) -> {
                    Css
                }
                fileName.endsWith(".json", true) -> {
                    Json
                }
                fileName.endsWith(".xml", true) -> {
                    Xml
                }
                fileName.endsWith(".epub", true) -> {
                    Epub
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Returns a progression with the given [step].
         */
        infix fun IntProgression.withStep(step: Int): IntProgression {
            // Only the magnitude is taken from the argument, so a zero or negative step throws
            // IllegalArgumentException.
            require(step > 0) { "Step must be positive, was: $step." }
            // Keeps the receiver's direction. (1..10) withStep 3 gives 1, 4, 7, 10, and (10 downTo
            // 1) withStep 3 gives 10, 7, 4, 1.
            val stepValue = if (this.step > 0) step else -step
            // fromClosedRange may pull last back to the final value reachable with the new step.
            // For example, (1..10) withStep 4 ends at 9.
            return IntProgression.fromClosedRange(first, last, stepValue)
        }

        /**
         * Returns a range from this value up to but excluding the specified [to] value.
         */
        infix fun Int.intUntil(to: Int): IntRange {
            // to - 1 would overflow at Int.MIN_VALUE, so that case returns an empty range. 0
            // intUntil 3 gives 0..2, and 5 intUntil 5 gives the empty 5..4.
            return if (to <= Int.MIN_VALUE) IntRange.EMPTY else this .. to - 1
        }

        /**
         * Returns a range from this value up to but excluding the specified [to] value.
         */
        infix fun Long.longUntil(to: Long): LongRange {
            // Same overflow guard for Long.MIN_VALUE. 2L longUntil 4L gives 2..3.
            return if (to <= Long.MIN_VALUE) LongRange.EMPTY else this .. to - 1
        }
    }
}
