/*
 * Writes an archive's entries to disk as the given UnzipParams say: under output, in output's
 * parent, or in a new folder named after the single top-level key. For each entry, getStream
 * checks cancel and password, picks and caches the output directory, confines the path to it, and
 * creates folders or opens a file stream. setOperationResult closes that file and maps failures to
 * password errors. After the last index, it removes PathUtils.depths paths and reports the
 * top-level result through onStart.
 */
package app.unzip

import app.logging.LogManager as MyLog
import com.britefen.zip.util.archiver.unArchive.UnArchiver
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.CancelUnArchiveException
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.PasswordRequiredException
import app.util2.PlatformUtils.nextAvailableFile
import app.util2.PlatformUtils.nextAvailableFileIn
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import net.sf.sevenzipjbinding.ArchiveFormat
import net.sf.sevenzipjbinding.ExtractAskMode
import net.sf.sevenzipjbinding.ExtractOperationResult
import net.sf.sevenzipjbinding.IArchiveExtractCallback
import net.sf.sevenzipjbinding.ICryptoGetTextPassword
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.ISequentialOutStream
import net.sf.sevenzipjbinding.PropID
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream

internal class ExtractCallback(
    private val output: File,
    private val inArchive: IInArchive,
    private val unzipParams: UnzipParams,
    private val charsetName: String?,
    private val password: String?,
    private val progressListener: UnArchiver.ProgressListener?
) : IArchiveExtractCallback, ICryptoGetTextPassword {
    /**
     * Set by setTotal and used as the divisor in setCompleted, so 50 of 200 reports 0.25; a total
     * of 0 yields NaN or Infinity.
     */
    private var totalSize: Long = 0
    /**
     * Index most recently handed to getStream; setOperationResult compares it with numberOfItems -
     * 1 to run the end-of-archive step.
     */
    private var currentIndex: Int = 0

    // 当前entry是否是文件夹
    private var isFolder = false

    // 最近输出的文件，用于获取当前输出目录
    private var firstOutputFile: File? = null
    /**
     * Folder for a SingleDir with a named key; it is made on the first getStream and reused for
     * every later entry.
     */
    private var dirOutputFile: File? = null

    @Volatile
    var isCanceled: Boolean = false

    /**
     * Directory of the latest entry, set by each getStream before its setOperationResult reads it
     * at the last index.
     */
    private lateinit var realOutputDir: File

    // 当前正在写入的文件，在该entry结束时关闭
    private var currentRaf: RandomAccessFile? = null

    /**
     * Throws unless the canonical path is base itself or lies below it. Example: for base /out,
     * the entry ../x resolves to /x and fails, and the added separator keeps /out2 from passing.
     */
    private fun File.requireInside(base: File): File {
        val basePath = base.canonicalPath
        val path = canonicalPath
        if (path != basePath && !path.startsWith(basePath + File.separator)) {
            throw IOException("entry is outside of target directory: $path")
        }
        return this
    }

    /**
     * Top-level result sent with cancel and password exceptions. Depending on the case it is
     * output, the latest written file, or the created folder; the last two stay null until
     * getStream sets them.
     */
    fun getOutputFile(): File? {
        return when (unzipParams) {
            is UnzipAll -> output
            is SingleDir -> {
                when {
                    unzipParams.isRootWithChildren() -> {
                        output
                    }
                    unzipParams.dirName == "/" -> {
                        firstOutputFile
                    }
                    else -> {
                        dirOutputFile
                    }
                }
            }
        }
    }

    override fun setCompleted(completeValue: Long) {
        if (isCanceled) {
            throw CancelUnArchiveException(getOutputFile())
        }
        progressListener?.onProgress(completeValue * 1f / totalSize)

        val tag = "RealExtractCallback"
        MyLog.setTag(tag)
        MyLog.i("setCompleted, completeValue:  $completeValue, isCanceled $isCanceled")
    }

    override fun setTotal(total: Long) {
        totalSize = total
        val tag = "RealExtractCallback"
        MyLog.setTag(tag)
        MyLog.i("setTotal, total:  $total")
    }

    override fun prepareOperation(extractAskMode: ExtractAskMode) {
        val tag = "RealExtractCallback"
        MyLog.setTag(tag)
        MyLog.i("prepareOperation  , extractAskMode, $extractAskMode")
    }

    override fun cryptoGetTextPassword(): String {
        return password ?: ""
    }

    override fun getStream(
        index: Int,
        extractAskMode: ExtractAskMode
    ): ISequentialOutStream? {
        if (isCanceled) {
            throw CancelUnArchiveException(getOutputFile())
        }

        val tag = "RealExtractCallback"
        MyLog.setTag(tag)
        MyLog.i("getStream index is $index")

        currentIndex = index
        // Checked before any path is created, so an encrypted entry with a null or empty password
        // stops extraction with nothing written for it.
        val isEncrypted = inArchive.getProperty(index, PropID.ENCRYPTED) as Boolean
        if (isEncrypted && (password.isNullOrEmpty())) {
            throw PasswordRequiredException(getOutputFile(), "解压该文件需要密码")
        }

        val isFolder = inArchive.getProperty(index, PropID.IS_FOLDER) as Boolean
        this.isFolder = isFolder

        val numberOfItems = inArchive.numberOfItems
        var filename = inArchive.getStringProperty(index, PropID.PATH)
        if (inArchive.archiveFormat == ArchiveFormat.ZIP) {
            val origin = filename.toByteArray(Charset.forName("ISO-8859-1"))
            if (charsetName != null) {
                MyLog.setTag("decodeName")
                MyLog.e("charset is $charsetName")

                val newCharset = Charset.forName(charsetName)
                filename = String(origin, newCharset)
            }
        }
        // Example: SingleDir(1, "/") sends the lone file to output's parent, while SingleDir(3,
        // "docs") builds docs beside output. That folder is checked to lie inside output's parent,
        // passed through nextAvailableFileIn and cached. output must have a parent in these cases.
        var outputDir = when (unzipParams) {
            is UnzipAll -> output
            is SingleDir -> {
                if (unzipParams.isRootWithChildren()) {
                    // 根目录有多个文件
                    output
                } else {
                    when (unzipParams.dirName) {
                        "/" -> {
                            output.parentFile!!
                        }
                        else -> {
                            if (dirOutputFile == null) {
                                //根据 output path 和dirName 创建一下 outputDir
                                val outputDirFile =
                                    File(output.parent, unzipParams.dirName).also { dirFile ->
                                        dirFile.requireInside(output.absoluteFile.parentFile!!)
                                    }.let { inputFile ->
                                        inputFile.nextAvailableFileIn(inputFile.parentFile!!)
                                    }

                                dirOutputFile = outputDirFile
                                outputDirFile
                            } else {
                                dirOutputFile!!
                            }
                        }
                    }
                }
            }
        }

        realOutputDir = outputDir

        // In a single top-level folder, entries are written relative to that folder, whose place
        // dirOutputFile takes.
        if (unzipParams is SingleDir && !unzipParams.isRootWithChildren() && unzipParams.dirName != "/") {
            // Example: with dirName docs, "/docs/sub/a.txt" becomes "sub/a.txt", and the folder
            // entry "docs/" becomes empty, which maps to dirOutputFile itself.
            filename = filename.removePrefix("/").removePrefix(unzipParams.dirName).removePrefix("/")
        }

        // Both branches confine the path to outputDir. Files also go through nextAvailableFile,
        // while folders keep their path, so an existing folder is reused.
        val newFile = if (!isFolder) {
            File(outputDir.path, filename)
                .requireInside(outputDir)
                .let {
                    it.exists()
                    nextAvailableFile(it)
                }
        } else {
            File(outputDir.path, filename)
                .requireInside(outputDir)
                .also {
                    it.exists()
                }
        }

        if (!isFolder) {
            // 不用处理文件夹信息
            if(!filename.isProtocolPath()) {
                firstOutputFile = newFile
            }
        }

        MyLog.setTag(tag)
        MyLog.i("original path is $filename, new file name is ${newFile.path}")

        // Folders are created and reported through onEntry but get no stream; a mkdirs failure
        // throws IOException.
        if (isFolder) {
            if (!newFile.isDirectory) {
                if (!newFile.mkdirs()) {
                    throw IOException("failed to create directory $newFile")
                }
            }
            MyLog.setTag("UnArchiver")
            MyLog.d("create dir $filename")
            progressListener?.onEntry(
                newFile,
                currentIndex,
                numberOfItems
            )
        } else {
            // Missing parent folders are created before the file is opened; a failure throws
            // IOException.
            val parent = newFile.parentFile
            if (parent != null) {
                if (!parent.isDirectory && !parent.mkdirs()) {
                    throw IOException("failed to create directory $parent")
                }
            }
            // Only EXTRACT mode writes. The opened file is kept in currentRaf so that
            // setOperationResult can close it; other modes return null, and nothing is written.
            return if (extractAskMode == ExtractAskMode.EXTRACT) {
                RandomAccessFile(newFile, "rw").let { raf ->
                    currentRaf = raf
                    RandomAccessFileOutStream(raf)
                }
            } else {
                null
            }
        }
        return null
    }

    override fun setOperationResult(extractOperationResult: ExtractOperationResult) {
        // Closing comes before the cancel check, so a cancelled entry does not leave its file
        // open.
        currentRaf?.close()
        currentRaf = null
        if (isCanceled) {
            throw CancelUnArchiveException(getOutputFile())
        }
        val tag = "RealExtractCallback"
        MyLog.setTag(tag)
        MyLog.i("setOperationResult: ${extractOperationResult.name}")
        // With a non-empty password, WRONG_PASSWORD or DATAERROR counts as a bad password and
        // throws; any other failure is logged, and extraction goes on.
        if (extractOperationResult != ExtractOperationResult.OK) {
            MyLog.setTag(tag)
            MyLog.e("Extraction error")
            password?.let {
                if (it.isNotEmpty()) {
                    val logMsg = "密码错误,请重新输入"
                    if (extractOperationResult == ExtractOperationResult.WRONG_PASSWORD
                        || extractOperationResult == ExtractOperationResult.DATAERROR
                    ) {
                        throw PasswordRequiredException(getOutputFile(), logMsg)
                    }
                }
            }
        }
        // Every existing PathUtils.depths path under the last entry's directory is deleted. Then
        // onStart gets the same result getOutputFile would give; for dirName "/",
        // firstOutputFile!! requires that a non-protocol file was written.
        if (currentIndex == inArchive.numberOfItems - 1) {
            PathUtils.depths.forEach {
                val filePath = File(realOutputDir, it)
                if (filePath.exists()) {
                    filePath.deleteRecursively()
                }
            }

            when (unzipParams) {
                is UnzipAll -> {
                    progressListener?.onStart(output)
                }
                is SingleDir -> {
                    when {
                        unzipParams.isRootWithChildren() -> {
                            progressListener?.onStart(output)
                        }
                        unzipParams.dirName == "/" -> {
                            progressListener?.onStart(firstOutputFile!!)
                        }
                        else -> {
                            progressListener?.onStart(dirOutputFile!!)
                        }
                    }
                }
            }
            firstOutputFile = null

            MyLog.setTag(tag)
            MyLog.i("total completed")
        }
    }
}
