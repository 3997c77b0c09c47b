/*
 * Suspends the caller while a 7-Zip-JBinding unarchiver extracts a file into a folder. Entry
 * callbacks become progress fractions, and one callback supplies the resumed result. The newest
 * unarchiver is kept in a shared field, and the map and marker interfaces do nothing here.
 */
package com.britefen.zip.util.archiver

import com.britefen.zip.util.archiver.unArchive.UnArchiver
import com.britefen.zip.util.archiver.unArchive.sevenZipJBinding.SevenZipJBindingUnArchiver
import dispatch.GroupingDispatcher
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object UnArchiveManager{

    interface OnPreEventListener

    interface OnArchiveEventListener

    val unArchiverMaps = HashMap<UnArchiveManager?, UnArchiver?>()
    var currentUnArchiver: SevenZipJBindingUnArchiver? = null

    /**
     * 解压到指定文件夹内
     */
    suspend fun unArchive(
        zipFile: File, outDir: File, password: String?,
        onStart: (()->Unit)?,
        onProgress: ((progress: Float)->Unit)?
    ): File{
        // The coroutine stays suspended until the listener's onStart resumes it with the output,
        // or a caught exception resumes it with that error.
        return suspendCoroutine { continuation ->
            try {
                val unArchiver = SevenZipJBindingUnArchiver(zipFile, outDir, password)
                // The unarchiver is stored before execution, so other code can reach it while it
                // runs.
                currentUnArchiver = unArchiver
                onStart?.invoke()
                unArchiver.execute(GroupingDispatcher(object : UnArchiver.ProgressListener {
                    override fun onEntry(file: File, count: Int, total: Int) {
                        var progress = 0F
                        // The count is multiplied by 1F to force float division, and a zero total
                        // skips it to avoid NaN. For example, 3 of 12 entries gives 0.25.
                        if(total > 0){
                            progress = count * 1F/total
                        }
                        onProgress?.invoke(progress)
                    }

                    // Called once, after the last entry, with the top-level output.
                    override fun onStart(output: File) {
                        continuation.resume(output)
                    }

                    override fun onProgress(progress: Float) {
                        onProgress?.invoke(progress)
                    }
                }))

            } catch (e: Exception) {
                // Errors thrown while building or starting the unarchiver become the suspended
                // call's exception.
                continuation.resumeWithException(e)
            }
        }
    }
}
