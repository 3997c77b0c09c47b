package com.britefen.zip.util.io

import android.net.Uri

/**
 * Exception that is thrown when a file, that is supposed to exist before the execution of file system operation,
 * doesn't exist.
 */
class NoSuchFileException(
    file: Uri
) : FileSystemException(file, null, "The source file doesn't exist.")
