package app.document

import androidx.documentfile.provider.DocumentFile

/**
 * One document of a storage-access tree, with the columns read from its provider.
 */
data class DocumentItem(
    val documentFile: DocumentFile,
    val name: String?,
    val lastModified: Long,
    val length: Long,
    val isDirectory: Boolean,
    val mimeType: String?,
    val parentFile: DocumentFile?,
)
