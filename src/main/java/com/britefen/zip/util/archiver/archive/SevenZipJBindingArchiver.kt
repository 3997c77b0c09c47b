package com.britefen.zip.util.archiver.archive

import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.util.archiver.ArchiveManager.EventListener
import dispatcher.AppDispatchers
import java.io.File
import kotlinx.coroutines.withContext
import app.zip.entry.ArchiveCreateCallback

/**
 * #Description: 7z压缩
 */
class SevenZipJBindingArchiver(
    private val archiverType: ArchiverType,
    private val eventListener: EventListener
) : Archiver {
    private var archiveCallback: ArchiveCreateCallback? = null
    /**
     * Set by cancel and checked before each directory child in walk.
     */
    private var canceled = false
    override suspend fun archive(
        sources: List<File>,
        destination: File,
        basePath: String
    ): Result<Unit> = withContext(AppDispatchers.IO) {
        Result.success(Unit)
    }

    private fun walk(file: File, pathName: String, body: (File, String) -> Unit) {
        // A top-level entry gets its bare name and nested ones get the parent path, for example
        // "a", then "a/b.txt".
        val relativePathName = if (pathName.isNotEmpty()) "${pathName}/${file.name}" else file.name
        // Pre-order: body sees a directory before its contents.
        body(file, relativePathName)
        if (file.isDirectory) {
            // A null from listFiles means the children are skipped.
            file.listFiles()?.forEach {
                if (canceled) throw CancelArchiveException("取消解压")
                walk(it, relativePathName, body)
            }
        }
    }

    override fun cancel() {
        canceled = true
        archiveCallback?.canceled = true
    }
}
