/*
 * Builds 7-Zip-JBinding archivers on the IO dispatcher from an archive configuration and keeps the
 * newest one in a shared field. The caller gets the archiver back and runs it.
 */
package com.britefen.zip.util.archiver

import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.util.archiver.archive.SevenZipJBindingArchiver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext")
object ArchiveManager {

    suspend fun archive(
        archiveConfig: ArchiveConfig,
        listener: EventListener?
    ): SevenZipJBindingArchiver {
        // The constructor runs on Dispatchers.IO, so any blocking setup does not stall the calling
        // dispatcher. The suppression on the object is for this call.
        return withContext(Dispatchers.IO) {
            return@withContext SevenZipJBindingArchiver(archiveConfig.archiverType, listener, archiveConfig.password)
                .also { currentArchiver = it }
        }
    }

    /**
     * The archiver from the last archive call, kept so that it can be canceled from outside.
     */
    var currentArchiver: SevenZipJBindingArchiver? = null

    /**
     * These callbacks go to the archiver unchanged. A failure reaches onComplete as a string, not
     * a Throwable.
     */
    interface EventListener {
        fun onStart()
        fun onProgress(progress: Float)
        fun onComplete(file: File, exception: String?)
    }

}
