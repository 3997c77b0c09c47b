/*
 * Declares UnCompressor, whose only member is an empty nested ProgressListener interface.
 */
package com.britefen.zip.util.compress

/**
 * 解压缩
 */
interface UnCompressor {
    interface ProgressListener
}
