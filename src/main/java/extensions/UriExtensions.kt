package extensions

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.document.DocumentItem

/*
 * Uri and document helpers of the file contract. The same checks stand as app.support's
 * isFileUri/isExternalStorageDataUri, in a file that does not build yet.
 */

fun Uri.isFileScheme(): Boolean = scheme == "file"

// A document below primary storage's Android/data tree
val Uri.isExternalStorageDataUri: Boolean
    get() = toString().startsWith("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")

/**
 * Reads the fields of a document once; null when it does not exist.
 */
fun createDocumentFileWrapper(context: Context, documentFile: DocumentFile): DocumentItem? {
    if (!documentFile.exists()) return null
    return DocumentItem(
        documentFile,
        documentFile.name ?: "",
        documentFile.lastModified(),
        documentFile.length(),
        documentFile.isDirectory,
        documentFile.type ?: "",
        documentFile.parentFile
    )
}
