/*
 * Packs files into a 7z or zip archive through 7-Zip-JBinding, on the IO dispatcher. archive walks
 * each source into a flat entry list and picks a plain or password callback. It writes through a
 * RandomAccessFile, maps any error to an ArchiveException, deletes the output on failure and
 * reports start and completion to the listener. cancel can run from another thread and is seen
 * through two volatile flags.
 */
package com.britefen.zip.util.archiver.archive

import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.util.archiver.ArchiveManager.EventListener
import dispatchers.AppDispatchers
import java.io.File
import kotlinx.coroutines.withContext
import app.zip.entry.ArchiveCreateCallback
import app.zip.entry.ArchiveEntry
import app.zip.entry.PasswordArchiveCreateCallback
import app.util2.PlatformUtils.getRootCause
import net.sf.sevenzipjbinding.SevenZipException
import com.britefen.zip.util.archiver.ArchiveTypeNotSupportException
import java.io.RandomAccessFile
import net.sf.sevenzipjbinding.ArchiveFormat
import net.sf.sevenzipjbinding.IOutCreateCallback
import net.sf.sevenzipjbinding.IOutItemAllFormats
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream

/**
 * #Description: 7z压缩
 */
class SevenZipJBindingArchiver(
    private val archiverType: ArchiverType,
    private val eventListener: EventListener?,
    private val password: String? = null
) : Archiver {
    /**
     * Set before the canceled check in archive, so a cancel that comes first is caught by that
     * check, and one that comes later reaches the callback.
     */
    @Volatile
    private var archiveCallback: ArchiveCreateCallback? = null
    @Volatile
    private var canceled = false
    override suspend fun archive(
        sources: List<File>,
        destination: File,
        basePath: String
    ): Result<Unit> = withContext(AppDispatchers.IO) {
        eventListener?.onStart()
        // recoverCatching rethrows the mapped exception, so result stays a failure that carries
        // it.
        val result = runCatching {
            // Every source and, below a directory, everything inside it, each under basePath.
            val entries = ArrayList<ArchiveEntry>()
            sources.forEach { source ->
                walk(source, basePath) { file, pathName -> entries.add(ArchiveEntry(file, pathName)) }
            }
            // A password turns on encryption: AES-256 for 7z, ZipCrypto for zip (what 7-Zip-JBinding
            // offers when creating a zip).
            val callback = if (password.isNullOrEmpty()) {
                ArchiveCreateCallback(entries, eventListener)
            } else {
                PasswordArchiveCreateCallback(entries, eventListener, password)
            }
            archiveCallback = callback
            if (canceled) throw CancelArchiveException("取消压缩")
            // Mode "rw" creates the destination if it is missing.
            RandomAccessFile(destination, "rw").use { randomAccessFile ->
                val outArchive = when (archiverType) {
                    ArchiverType.SevenZ -> SevenZip.openOutArchive(ArchiveFormat.SEVEN_ZIP)
                    ArchiverType.Zip -> SevenZip.openOutArchive(ArchiveFormat.ZIP)
                    else -> throw ArchiveTypeNotSupportException()
                }
                // entries.size must match the number of items the callback serves. The finally
                // block closes the archive and then the callback's files, even when createArchive
                // throws.
                try {
                    // The callback creates every item through the factory as IOutItemAllFormats.
                    @Suppress("UNCHECKED_CAST")
                    outArchive.createArchive(
                        RandomAccessFileOutStream(randomAccessFile), entries.size,
                        callback as IOutCreateCallback<IOutItemAllFormats>
                    )
                } finally {
                    outArchive.close()
                    callback.closeFiles()
                }
            }
        }.recoverCatching { e ->
            // A cancel thrown from the callback comes back wrapped by 7-Zip-JBinding.
            throw when (val cause = (e as? SevenZipException)?.getRootCause() ?: e) {
                is ArchiveException -> cause
                is ArchiveTypeNotSupportException -> cause
                else -> ArchiveFailedException(cause.message ?: e.message ?: "解压缩失败")
            }
        }
        // A failed or canceled archive leaves no partial output behind.
        result.exceptionOrNull()?.let { destination.delete() }
        // Gets a null message on success and the mapped exception's message on failure; the Result
        // is returned either way.
        eventListener?.onComplete(destination, result.exceptionOrNull()?.message)
        result
    }

    /**
     * Pre-order walk: a directory is added before its children. Each path is joined to its parent
     * with "/". For example, with basePath "" and a directory a holding b.txt, the walk yields "a"
     * then "a/b.txt"; with basePath "x" it yields "x/a" and "x/a/b.txt".
     */
    private fun walk(file: File, pathName: String, body: (File, String) -> Unit) {
        val relativePathName = if (pathName.isNotEmpty()) "${pathName}/${file.name}" else file.name
        body(file, relativePathName)
        if (file.isDirectory) {
            // listFiles returns null for an unreadable directory, and its children are then
            // skipped. Cancel is checked before each child.
            file.listFiles()?.forEach {
                if (canceled) throw CancelArchiveException("取消解压")
                walk(it, relativePathName, body)
            }
        }
    }

    /**
     * Sets both flags so that a cancel is caught during the walk or, once the callback exists,
     * during writing.
     */
    override fun cancel() {
        canceled = true
        archiveCallback?.canceled = true
    }
}
