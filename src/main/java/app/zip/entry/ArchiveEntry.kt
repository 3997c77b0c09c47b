/*
 * Pairs a source file with the path it is stored under inside the archive.
 */
package app.zip.entry

import java.io.File

public class ArchiveEntry(
    public val file: File,
    public val path: String,
)
