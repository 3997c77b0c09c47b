package com.britefen.zip.util

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.document.DocumentItem
import app.util2.StorageUtils
import extensions.createDocumentFileWrapper
import java.io.File

/**
 * Documents of the Android/data tree, which from Android 11 on is reached only through the
 * storage access framework.
 */
object DocumentFileManager {

    // The Android/data folder as a document of its own tree
    const val androidDataPath =
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata"

    const val rootPath = androidDataPath

    /**
     * The document as androidDataPath followed by its folder names, one path segment each.
     */
    fun documentUri(uri: Uri): Uri {
        val documentId = runCatching { DocumentsContract.getDocumentId(uri) }.getOrNull() ?: return uri
        val relative = documentId.removePrefix("primary:").removePrefix("Android/data").trim('/')
        if (relative.isEmpty()) return Uri.parse(androidDataPath)
        return Uri.parse(androidDataPath + "/" + relative.split("/").joinToString("/") { Uri.encode(it) })
    }

    fun getDocumentFile(context: Context, dir: Uri): DocumentFile? = DocumentFile.fromTreeUri(context, dir)

    fun toDocumentFile(context: Context, file: File): DocumentFile =
        getDocumentFile(context, Uri.parse(storage.StorageUtils.toDocumentUri(file.path)))
            ?: throw IllegalArgumentException("no document for ${file.path}")

    fun toFile(documentFile: DocumentFile): File? = StorageUtils.toFile(documentFile)

    /**
     * Visits the document, then the children of each folder that still exists after its visit.
     */
    fun walk(context: Context, wrapper: DocumentItem, action: (DocumentFile) -> Unit) {
        val documentFile = wrapper.documentFile
        action(documentFile)
        if (wrapper.isDirectory && documentFile.exists()) {
            documentFile.listFiles().forEach { child ->
                createDocumentFileWrapper(context, child)?.let { walk(context, it, action) }
            }
        }
    }
}
