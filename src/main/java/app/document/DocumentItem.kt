package app.document

import androidx.documentfile.provider.DocumentFile

/**
 * A document of the storage access framework with the fields read from it once.
 */
data class DocumentItem(
    val documentFile: DocumentFile,
    val name: String,
    val lastModified: Long,
    val length: Long,
    val isDirectory: Boolean,
    val mimeType: String,
    val parentFile: DocumentFile?
)
