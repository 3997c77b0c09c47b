/*
 * Archiving failure holding a message, with a fixed default message.
 */
package com.britefen.zip.util.archiver.archive

data class ArchiveFailedException(val msg: String = "解压缩失败") : ArchiveException(msg)
