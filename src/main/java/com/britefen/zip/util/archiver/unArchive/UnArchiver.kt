package com.britefen.zip.util.archiver.unArchive

import dispatch.GroupingDispatcher
import java.io.File

/**
 * #Description: 解压事件
 */
interface UnArchiver {

    /**
     * Extracts the whole archive, reporting through progressUpdateDispatcher; blocks until done.
     */
    fun execute(progressUpdateDispatcher: GroupingDispatcher)

    /**
     * No default bodies, so implementers must supply all three methods.
     */
    interface ProgressListener {
        fun onStart(file: File)
        fun onEntry(entryFile: File, entryName: Int, entryCount: Int)

        fun onProgress(progress: Float)
    }
}
