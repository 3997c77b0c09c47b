/*
 * Walks an archive's entries without writing anything, counting file entries per top-level folder
 * to choose how the archive will be unpacked. getStream reads each entry's path, re-decodes ZIP
 * names in charsetName when one is given, and updates dirChildrenMap. When getStream is called for
 * the last index, it passes SingleDir or UnzipAll to callback. The cancel flag is checked in
 * getStream, setCompleted and setOperationResult.
 */
package app.unzip

import app.logging.LogManager as MyLog
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.CancelUnArchiveException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.PasswordRequiredException
import java.nio.charset.Charset
import net.sf.sevenzipjbinding.ArchiveFormat
import net.sf.sevenzipjbinding.ExtractAskMode
import net.sf.sevenzipjbinding.ExtractOperationResult
import net.sf.sevenzipjbinding.IArchiveExtractCallback
import net.sf.sevenzipjbinding.ICryptoGetTextPassword
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.ISequentialOutStream
import net.sf.sevenzipjbinding.PropID

internal class CountExtractCallback(
    private val inArchive: IInArchive,
    private val charsetName: String?,
    private val password: String?,
    private val callback: (UnzipParams) -> Unit
) : IArchiveExtractCallback, ICryptoGetTextPassword {

    /**
     * Maps each top-level key to the number of file entries under it; folders add keys with count
     * 0. After the last entry, its key set decides between SingleDir and UnzipAll. It is never
     * cleared.
     */
    private val dirChildrenMap = HashMap<String, Int>()
    @Volatile
    var isCanceled = false
    override fun setTotal(total: Long) {
    }

    override fun getStream(
        index: Int,
        extractAskMode: ExtractAskMode
    ): ISequentialOutStream? {
        // check if canceled
        if (isCanceled) {
            throw CancelUnArchiveException(null)
        }

        val tag = "CalculateOutputExtractCallback"
        MyLog.setTag(tag)
        MyLog.d("getStream index is $index")

        val isFolder = inArchive.getProperty(index, PropID.IS_FOLDER) as Boolean
        var filename = inArchive.getStringProperty(index, PropID.PATH)
        // ISO-8859-1 turns each char up to U+00FF back into one byte, and those bytes are decoded
        // in charsetName; with no charset, the library's name is kept.
        if (inArchive.archiveFormat == ArchiveFormat.ZIP) {
            val origin = filename.toByteArray(Charset.forName("ISO-8859-1"))
            if (charsetName != null) {
                MyLog.setTag("decodeName")
                MyLog.e("charset is $charsetName")

                val newCharset = Charset.forName(charsetName)
                filename = String(origin, newCharset)
            }
        }

        MyLog.setTag("dir2ChildrenMap")
        MyLog.d("dir2ChildrenMap path is $filename")
        // 忽略协议文件
        if (!filename.isProtocolPath()) {
            if (!isFolder) {
                // A file entry is counted under its top-level folder. A file with no folder is
                // counted under "/".
                val key = filename.removePrefix("/").substringBefore("/", "/")
                // Example: "/docs/a.txt" gives key "docs", and "readme.txt" has no slash, so it
                // gives "/"; two files under docs leave the count at 2.
                val oldCount = dirChildrenMap.getOrPut(key) { 0 }
                dirChildrenMap[key] = oldCount + 1

                MyLog.setTag("dir2ChildrenMap")
                MyLog.d("""dir: $key has (old:$oldCount,new: ${oldCount + 1}) children files""")
            } else {
                // Example: folder "/docs/img" or "docs/" both give key "docs"; a name with no
                // slash is kept whole.
                val fileName =
                    (if (filename.startsWith("/")) filename.removePrefix("/") else filename)
                        .substringBefore("/")
                // A folder only registers its top-level key with count 0. It adds to the number of
                // keys but never to a count.
                val count = dirChildrenMap.getOrPut(fileName) { 0 }

                MyLog.setTag("dir2ChildrenMap")
                MyLog.d("""dir: $fileName has $count children files""")
            }
        }

        // Example: entries docs/, docs/a and docs/b leave {docs=2} and give SingleDir(2, "docs");
        // two root files give SingleDir(2, "/"); keys docs and "/", or an empty map, give
        // UnzipAll.
        if (index == inArchive.numberOfItems - 1) {
            val keys = dirChildrenMap.keys
            if (keys.size == 1) {
                val totalChildren = dirChildrenMap.values.firstOrNull() ?: 0
                callback(SingleDir(totalChildren, keys.first()))
            } else {
                callback(UnzipAll)
            }

            MyLog.setTag(tag)
            MyLog.d("total completed")
        }
        // 返回空，仅统计各目录的子文件数
        return null
    }

    override fun prepareOperation(extractAskMode: ExtractAskMode) {
        MyLog.setTag("CalculateOutputExtractCallback")
        MyLog.i("prepareOperation  , extractAskMode, $extractAskMode")
    }

    override fun setOperationResult(extractOperationResult: ExtractOperationResult) {
        MyLog.setTag("CalculateOutputExtractCallback")
        MyLog.i("setOperationResult: ${extractOperationResult.name}")
        if (isCanceled) {
            throw CancelUnArchiveException(null)
        }
        // Only WRONG_PASSWORD with a non-empty password throws; any other failure is only logged,
        // and the walk goes on.
        if (extractOperationResult != ExtractOperationResult.OK) {
            MyLog.setTag("CalculateOutputExtractCallback")
            MyLog.e("Extraction error")
            password?.let {
                if (it.isNotEmpty()) {
                    val logMsg = "密码错误,请重新输入"
                    if (extractOperationResult == ExtractOperationResult.WRONG_PASSWORD) {
                        throw PasswordRequiredException(logMsg)
                    }
                }
            }
        }
    }

    override fun cryptoGetTextPassword(): String {
        return password ?: ""
    }

    override fun setCompleted(completeValue: Long) {
        if (isCanceled) {
            throw CancelUnArchiveException(null)
        }
    }
}
