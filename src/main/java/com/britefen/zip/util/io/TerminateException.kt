package com.britefen.zip.util.io

import android.net.Uri

/**
 * Exception thrown when an operation is terminated.
 */
class TerminateException(
    file: Uri,
    other: Uri? = null,
    reason: String? = null
) : FileSystemException(file, other, reason)
