/*
 * Extraction failure when a password is needed, carrying a message and an optional temp file.
 */
package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import java.io.File

data class PasswordRequiredException private constructor(val msg: String, val tempFile: File?) :
    UnArchivedException(msg) {

    /**
     * The (File?, String) order avoids clashing with the private (String, File?) signature.
     */
    constructor(tempFile: File?, msg: String) : this(msg, tempFile)

    constructor(msg: String) : this(msg, null)
}
