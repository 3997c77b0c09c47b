package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

data class UnArchivedFailedException private constructor(val msg: String, val tempFile: File?) :
    UnArchivedException(msg) {

    /**
     * tempFile comes first because (String, File?) is taken by the private constructor.
     */
    constructor(tempFile: File?, msg: String) : this(msg, tempFile)
}
