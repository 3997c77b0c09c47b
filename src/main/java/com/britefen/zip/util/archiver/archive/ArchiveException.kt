package com.britefen.zip.util.archiver.archive

/**
 * #Description: 压缩异常
 */
sealed class ArchiveException(msg: String) : Exception(msg)
