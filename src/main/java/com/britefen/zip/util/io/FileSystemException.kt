package com.britefen.zip.util.io

import android.net.Uri
import java.io.IOException

/**
 * The `FileSystemException` class is a general exception class for all those exceptions that are related to a particular file(s).
 *
 * Its message is built from the file, the other file if present, and the reason if present.
 *
 * @param file the file that caused the exception, or the sole file involved in the operation that caused the exception.
 * @param other the other file that caused the exception, or `null`.
 * @param reason the reason why the exception was thrown, or `null`.
 */
open class FileSystemException(
    file: Uri,
    other: Uri?,
    reason: String?
) : IOException(fileSystemMessage(file, other, reason))

/**
 * Builds "file -> other: reason"; e.g. uri a, other null, reason "gone" gives "a: gone". Each null
 * part is dropped together with its separator.
 */
private fun fileSystemMessage(file: Uri, other: Uri?, reason: String?) = buildString {
    /**
     * The file part is always present.
     */
    append(file.toString())
    if (other != null) {
        append(" -> ")
        append(other)
    }
    if (reason != null) {
        append(": ")
        append(reason)
    }
}
