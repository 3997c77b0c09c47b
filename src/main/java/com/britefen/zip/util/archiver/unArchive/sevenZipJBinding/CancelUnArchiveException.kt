package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

/**
 * #Description: 取消解压
 */
data class CancelUnArchiveException private constructor(val msg: String, val tempDir: File?) :
    UnArchivedException(msg) {

    /**
     * The only public constructor, so the message is always the fixed cancel text.
     */
    constructor(tempDir: File?) : this("cancel unzip operation", tempDir)
}
