/*
 * Deletes a file or a whole directory tree and logs whether the deletion succeeded.
 */
package com.britefen.zip.ui

import java.io.File
import timber.log.Timber

fun deleteTempFile(file: File) {
    // delete temp files
    val result = file.deleteRecursively()
    Timber.tag("deleteTempFile").d("file ${file.path}, delete result $result")
}
