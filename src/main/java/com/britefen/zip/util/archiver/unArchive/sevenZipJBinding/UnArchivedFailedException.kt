package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

data class UnArchivedFailedException private constructor(val msg: String, val tempDir: File?) :
    UnArchivedException(msg) {

    /**
     * tempDir comes first because (String, File?) is taken by the private constructor.
     */
    constructor(tempDir: File?, msg: String) : this(msg, tempDir)
}
