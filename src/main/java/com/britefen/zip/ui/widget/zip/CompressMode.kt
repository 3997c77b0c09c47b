/*
 * Selectable archive formats, each pairing a file extension with a display label.
 */
package com.britefen.zip.ui.widget.zip

/**
 * #Description: 压缩格式
 */

enum class CompressMode(val extension: String, val displayName: String) {
    Zip("zip", "zip"),
    z7z("7z", "7z")
}
