/*
 * Archive formats used by ArchiveConfig, each paired with its file extension.
 */
package com.britefen.zip.data.model

enum class ArchiverType(val extension: String) {
    SevenZ("7z"),
    Zip("zip"),
    Jar("jar"),
    Tar("tar"),
    Ar("ar"),
    GZip("gzip")
}
