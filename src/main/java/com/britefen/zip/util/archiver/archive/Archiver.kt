/*
 * Contract for packing files into one destination archive, returning a Result, plus a cancel call.
 */
package com.britefen.zip.util.archiver.archive

import java.io.File

/**
 * #Description: 压缩接口
 */
interface Archiver {

    interface ProgressListener {

    }

    suspend fun archive(
        files: List<File>,
        destination: File,
        basePath: String
    ): Result<Unit>

    fun cancel()
}
