package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

data class PasswordRequiredException private constructor(val msg: String, val outputDir: File?) :
    UnArchivedException(msg) {

    /**
     * Arguments are reversed from the private constructor so that the two signatures differ.
     */
    constructor(outputDir: File?, msg: String) : this(msg, outputDir)

    constructor(msg: String) : this(msg, null)
}
