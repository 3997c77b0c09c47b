/*
 * Gathers helpers for files, paths, hex strings and screen units, plus a small file logger whose
 * directory, file name and prefix live in this object's mutable fields. Logging runs from
 * logMessage or logException into writeLog, and all four logging methods lock this object, so
 * lines from different threads are not interleaved. setLogConfig must run first, because writeLog
 * does nothing while the file name or prefix is empty. createFileEntity and
 * createFileEntityFromWrapper build FileEntity values, taking the type from the MIME type, then
 * the name. getRootLength measures the root that splitPath cuts off.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import android.util.Log
import app.document.DocumentItem
import utils.CommonUtils as FileTypeResolver
import pathutil.PathComponents
import app.util2.StorageUtils
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URLDecoder
import java.util.Locale

object FileUtils {

    /**
     * Written together by setLogConfig and read again by writeLog on every call.
     */
    var logDir: String = ""
    var logFileName: String = ""
    var logPrefix: String = ""
    var logEnabled: Boolean = false
    var logTag: String? = null

    fun getStatusMessage(): String {
        val status = ResultStatus.of(6001)
        return formatResult(status.code, status.memo, "")
    }

    /**
     * Braces are literal text, so formatResult(1, "ok", "") gives
     * "resultStatus={1};memo={ok};result={}".
     */
    fun formatResult(i: Int, memo: String?, result: String?): String {
        return "resultStatus={$i};memo={$memo};result={$result}"
    }

    @Synchronized
    fun logMessage(obj: String?) {
        val array = ArrayList<String?>()
        array.add(obj)
        writeLog(array)
    }

    @Synchronized
    fun setLogConfig(dir: String, fileName: String, prefix: String) {
        this.logDir = dir
        this.logFileName = fileName
        this.logPrefix = prefix
    }

    @Synchronized
    fun logException(e: Throwable?) {
        val array = ArrayList<String?>()
        // A null throwable still writes a line, holding only the prefix and an empty entry.
        val str = if (e == null) "" else {
            val stringWriter = StringWriter()
            e.printStackTrace(PrintWriter(stringWriter))
            stringWriter.toString()
        }
        array.add(str)
        writeLog(array)
    }

    @Synchronized
    fun writeLog(messages: ArrayList<String?>) {
        val fileName = this.logFileName
        // Together with the prefix check below, this makes logging a silent no-op until
        // setLogConfig supplies both values.
        if (TextUtils.isEmpty(fileName)) return
        val logPrefix = this.logPrefix
        if (TextUtils.isEmpty(logPrefix)) return

        var stringBuffer = StringBuffer()
        stringBuffer.append(logPrefix)
        messages.forEach { s ->
            stringBuffer.append(", $s")
        }
        stringBuffer.append("\n")

        // Any failure while creating or writing the file is caught and dropped, so callers never
        // see a logging error.
        try {
            val file = File(logDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val logFile = File(this.logDir, fileName)
            if (!logFile.exists()) {
                logFile.createNewFile()
            }
            // 超过 50KB 时覆盖重写，否则追加
            val fileWriter = if (logFile.length() + stringBuffer.length <= 51200) {
                FileWriter(logFile, true)
            } else {
                FileWriter(logFile)
            }
            fileWriter.use {
                it.write(stringBuffer.toString())
                it.flush()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A given fn always wins. Otherwise null goes through the CharSequence overload, which
     * StringBuilder prints as "null".
     */
    fun appendValue(sb: StringBuilder, obj: Any?, fn: ((Any?) -> CharSequence)?) {
        when {
            fn != null -> sb.append(fn(obj))
            obj == null || obj is CharSequence -> sb.append(obj as CharSequence?)
            obj is Char -> sb.append(obj)
            else -> sb.append(obj.toString())
        }
    }
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null || bytes.size== 0) {
            return ""
        }
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking with 255 turns a signed byte such as -1 into 255, giving "ff" instead of a
            // negative number.
            val b = bytes[i].toInt() and 255
            val toHexString = b.toString(16)
            // Pads single digits, so byte 10 becomes "0a" and every byte takes exactly two
            // lowercase characters.
            if (toHexString.length == 1) {
                sb.append('0')
            }
            sb.append(toHexString)
        }
        return sb.toString()
    }

    /**
     * Throws an IllegalArgumentException without a message when the condition is false.
     */
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    fun createFileEntity(context: Context, file: File): FileEntity {
        val mimeType = getMimeType(context, Uri.fromFile(file)) ?: ""
        val uriMimeType = FileUtils.getMimeType(context, Uri.fromFile(file)) ?: ""
        // Directories skip MIME lookup. Files try the MIME type, then the file name, then fall
        // back to Unknown.
        val resolveFileType = if (file.isDirectory) {
            FileType.Directory
        } else {
            FileTypeResolver.getFileTypeByMime(uriMimeType)
                ?: FileTypeResolver.getFileTypeByName(file.name)
                ?: FileType.Unknown
        }

        // childCount is the number of entries in a directory, or 0 when list() returns null or the
        // path is a file.
        return FileEntity(
            uri = Uri.fromFile(file),
            name = file.name,
            modified = file.lastModified(),
            length = file.length(),
            dir = file.parent ?: "",
            fileType = resolveFileType,
            mimeType = mimeType,
            childCount = if (file.isDirectory) file.list()?.size ?: 0 else 0
        )
    }

    /**
     * 从 DocumentItem 创建 FileEntity
     */
    fun createFileEntityFromWrapper(wrapper: DocumentItem): FileEntity {
        // 从 DocumentFile 获取实际文件
        val mainFile = wrapper.documentFile
        // Throws a NullPointerException if StorageUtils.toFile returns null for this DocumentFile.
        val file = StorageUtils.toFile(mainFile)!!

        // The name is URL-decoded, keeping the raw name if decoding throws. dir prefers the parent
        // DocumentFile's file path, then file.parent. childCount is fixed at 0.
        return FileEntity(
            uri = Uri.fromFile(file),
            name = wrapper.name?.let { runCatching { URLDecoder.decode(it) }.getOrDefault(it) } ?: "",
            modified = wrapper.lastModified,
            length = wrapper.length,
            dir = wrapper.parentFile?.let { StorageUtils.toFile(it) }?.let { Uri.fromFile(it).path }
                ?: file.parent
                ?: "",
            fileType = if (wrapper.isDirectory) {
                FileType.Directory
            } else {
                FileTypeResolver.getFileTypeByMime(wrapper.mimeType ?: "")
                    ?: FileTypeResolver.getFileTypeByName(wrapper.name ?: "")
                    ?: FileType.Unknown
            },
            mimeType = wrapper.mimeType ?: "",
            childCount = 0,
            documentFileUri = mainFile.uri
        )
    }

    fun dpToPx(context: Context, value: Double): Int {
        // Adding 0.5 before truncating rounds positive results: density 1.5 times 3.0 gives 4.5,
        // plus 0.5 gives 5.
        return (context.resources.displayMetrics.density * value + 0.5).toInt()
    }

    /**
     * Content URIs ask the ContentResolver. Any other URI maps its lowercased extension through
     * MimeTypeMap and may return null.
     */
    fun getMimeType(context: Context, uri: Uri): String? {
        return if ("content" == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtensionFromUrl.lowercase(Locale.getDefault()))
        }
    }

    /**
     * 从 [path] 中获得根目录长度，绝对路径返回非零值，相对路径返回 0
     */
    fun getRootLength(path: String): Int {
        // Examples with '/': "/a/b" gives 1, "//host/share/x" gives 13, "C:/x" gives 3, "C:" gives
        // 2 and "a/b" gives 0.
        val separatorChar = File.separatorChar
        val indexOf = path.indexOf(separatorChar)
            return when (indexOf) {
            0 -> {
                // UNC 路径：根目录包含主机名和共享名
                if (path.length > 1 && path[1] == separatorChar) {
                    // For "//host/share/x", hostEnd is 6 and shareEnd is 12, so the root
                    // "//host/share/" has length 13. With no share separator, the whole path is
                    // the root.
                    val hostEnd = path.indexOf(separatorChar, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separatorChar, hostEnd + 1)
                        return if (shareEnd >= 0) shareEnd + 1 else path.length
                    }
                }
                // Also reached by "//host" with no further separator, which keeps only the leading
                // separator as root.
                1
            }
            -1 -> {
                if (path.contains(':')) path.length else 0
            }
            else -> {
                // A separator right after a colon marks a drive root, so the root includes that
                // separator.
                return if (path[indexOf - 1] == ':') indexOf + 1 else 0
            }
        }
    }

    fun hexToBytes(str: String?): ByteArray {
        if (TextUtils.isEmpty(str)) {
            return ByteArray(0)
        }
        var upperCase: String
        try {
            upperCase = str!!.uppercase(Locale.ENGLISH)
        } catch (e: Throwable) {
            Log.e("SecurityComp10200303: HexUtil", "hex string toUpperCase exception : " + e.message)
            return ByteArray(0)
        }
        // An odd-length input silently drops its last character.
        val length = upperCase.length / 2
        val bytes = ByteArray(length)
        try {
            val hexBytes = upperCase.toByteArray()
            for (i in 0 until length) {
                val charIndex = i * 2
                // Each pair is high digit shl 4 xor low digit: "FF" gives 15 shl 4 = 240, xor 15 =
                // 255, stored as byte -1. A non-hex digit throws NumberFormatException and yields
                // an empty array.
                bytes[i] = (java.lang.Byte.decode("0x" + String(
                    byteArrayOf(
                        hexBytes[charIndex]
                    )
                )).toInt() shl 4 xor java.lang.Byte.decode(
                    "0x" + String(
                        byteArrayOf(
                            hexBytes[charIndex + 1]
                        )
                    )
                ).toInt()).toByte()
            }
            return bytes
        } catch (e: NumberFormatException) {
            Log.e(
                "SecurityComp10200303: HexUtil",
                "hex string 2 byte array exception : " + e.message
            )
            return ByteArray(0)
        }
    }

    /**
     * "/a/b" splits into root File("/") and components File("a"), File("b"). A bare root yields an
     * empty component list.
     */
    fun splitPath(file: File): PathComponents {
        val path = file.path
        val rootLength = getRootLength(path)
        val root = path.substring(0, rootLength)
        val subPath = path.substring(rootLength)
        val isEmpty = subPath.isEmpty()
        return PathComponents(File(root), if (isEmpty) emptyList() else subPath.split(
            File.separatorChar
        ).map { File(it) })
    }
}
