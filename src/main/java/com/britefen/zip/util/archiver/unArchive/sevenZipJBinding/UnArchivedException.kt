package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

/**
 * #Description: 解压缩异常
 */
sealed class UnArchivedException(msg: String) : Exception(msg)
