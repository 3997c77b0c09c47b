/*
 * Feeds a SevenZipJBinding archive-creation run from a list of entries. The library asks for each
 * item's metadata and stream by index and reports total and completed amounts, which become a
 * progress fraction for the listener. A volatile canceled flag is checked in the metadata, stream
 * and progress callbacks, and it aborts the run by throwing CancelArchiveException. Files opened
 * for streams stay open until closeFiles is called.
 */
package app.zip.entry

import app.logging.LogManager
import com.britefen.zip.util.archiver.ArchiveManager
import com.britefen.zip.util.archiver.archive.CancelArchiveException
import java.io.RandomAccessFile
import net.sf.sevenzipjbinding.IOutCreateCallback
import net.sf.sevenzipjbinding.IOutItemAllFormats
import net.sf.sevenzipjbinding.IOutItemBase
import net.sf.sevenzipjbinding.ISequentialInStream
import net.sf.sevenzipjbinding.impl.OutItemFactory
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream

internal open class ArchiveCreateCallback(
    private val entries: List<ArchiveEntry>,
    private val eventListener: ArchiveManager.EventListener?
) : IOutCreateCallback<IOutItemBase> {
    /**
     * Set by setTotal and read by setCompleted as the denominator of the progress fraction.
     */
    private var totalSize = 0L

    // Files behind the streams handed out by getStream. A zip is compressed on several threads,
    // which read an item after the next getStream and seek back into it, so they are closed only
    // once the archive is written.
    private val openFiles = ArrayList<RandomAccessFile>()

    // Set from outside to abort the running archive operation
    @Volatile
    var canceled = false

    override fun getItemInformation(index: Int, outItemFactory: OutItemFactory<IOutItemBase>): IOutItemBase {
        // A cancel takes effect at the next callback that checks the flag.
        if (canceled) {
            throw CancelArchiveException("取消压缩")
        }
        // The cast to the all-formats item lets one object take the directory flag, the data size
        // and the path.
        val item = outItemFactory.createOutItem() as IOutItemAllFormats
        // Directories get only the directory flag. Files get their byte length as the data size.
        if (entries[index].file.isDirectory) {
            item.propertyIsDir = true
        } else {
            item.dataSize = entries[index].file.length()
        }
        item.propertyPath = entries[index].path
        LogManager.setTag("SevenZipJBindingArchiver")
        LogManager.logInfo(
            "item index is " + index
                    + ", dataSize: " + item.dataSize
                    + ", isDir: " + item.propertyIsDir
                    + " path: " + item.propertyPath + ", "
        )
        return item
    }


    override fun getStream(index: Int): ISequentialInStream? {
        if (canceled) {
            throw CancelArchiveException("取消压缩")
        }
        val item = entries[index].file
        LogManager.setTag("SevenZipJBindingArchiver")
        LogManager.logDebug("getStream index " + index + ", item is " + item.name)
        // Directories have no content, so null is returned in place of a stream.
        return if (item.isDirectory) {
            null
        } else {
            RandomAccessFileInStream(RandomAccessFile(item, "r").also { openFiles.add(it) })
        }
    }

    override fun setOperationResult(operationResultOk: Boolean) {
        LogManager.setTag("SevenZipJBindingArchiver")
        LogManager.logInfo(
            "setOperationResult, operationResultOk: "
                    + operationResultOk
        )
    }

    /**
     * Clearing the list after closing means a second call closes nothing again.
     */
    fun closeFiles() {
        openFiles.forEach { it.close() }
        openFiles.clear()
    }

    override fun setTotal(total: Long) {
        totalSize = total
        LogManager.setTag("SevenZipJBindingArchiver")
        LogManager.logInfo("setTotal, total: $total")
    }

    override fun setCompleted(complete: Long) {
        if (canceled) {
            throw CancelArchiveException("取消压缩")
        }
        // E.g. a total of 200 and a completed amount of 50 report 0.25 to the listener.
        eventListener?.onProgress(complete * 1.0f / totalSize)
        LogManager.setTag("SevenZipJBindingArchiver")
        LogManager.logInfo("setCompleted, complete: $complete")
    }
}
