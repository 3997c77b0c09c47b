/*
 * Extraction cancel with a fixed message; the public constructor takes only a temp file, which may
 * be null.
 */
package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

/**
 * #Description: 取消解压
 */
data class CancelUnArchiveException private constructor(val msg: String, val tempFile: File?) :
    UnArchivedException(msg) {

    constructor(tempFile: File?) : this("cancel unzip operation", tempFile)
}
