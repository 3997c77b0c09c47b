package com.britefen.zip.util.io

import android.net.Uri

/**
 * Exception that is thrown when a file, that is supposed to be newly created during some file system operation,
 * already exists.
 */
class FileAlreadyExistsException(
    file: Uri,
    other: Uri?,
    reason: String?
) : FileSystemException(file, other, reason)
