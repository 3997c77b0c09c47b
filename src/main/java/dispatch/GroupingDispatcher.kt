package dispatch

import com.britefen.zip.util.archiver.unArchive.UnArchiver
import java.io.File

/**
 * Passes unarchive events on to listener, grouping progress updates: after start, a progress
 * value is passed on at most once per interval (ms), and the final 1.0 always.
 */
class GroupingDispatcher(
    private val listener: UnArchiver.ProgressListener,
    private val interval: Long = 100L
) : UnArchiver.ProgressListener {
    private var lastDispatchTime = 0L

    fun start() {
        lastDispatchTime = 0L
    }

    override fun onStart(file: File) {
        listener.onStart(file)
    }

    override fun onEntry(entryFile: File, entryName: Int, entryCount: Int) {
        listener.onEntry(entryFile, entryName, entryCount)
    }

    override fun onProgress(progress: Float) {
        val now = System.currentTimeMillis()
        if (progress >= 1f || now - lastDispatchTime >= interval) {
            lastDispatchTime = now
            listener.onProgress(progress)
        }
    }
}
