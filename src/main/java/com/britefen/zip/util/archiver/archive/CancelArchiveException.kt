/*
 * Archive failure signalling cancellation; the caller must supply the message.
 */
package com.britefen.zip.util.archiver.archive

data class CancelArchiveException(val msg: String) : ArchiveException(msg)
