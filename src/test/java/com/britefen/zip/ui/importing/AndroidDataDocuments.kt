/*
 * Serves files under Robolectric's shared-storage root as documents whose ids are "primary:" plus
 * the path relative to that root. Queries return one row per existing file, or one row per child
 * for a uri ending in "children", and files open read-only. It answers only after serve()
 * registers it under the external-storage documents authority.
 */
package com.britefen.zip.ui.importing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.webkit.MimeTypeMap
import java.io.File
import org.robolectric.Robolectric

/**
 * The system's external-storage documents provider for the primary volume, as a document-tree grant
 * reaches it: document "primary:<path>" is the file at <path> below shared storage, ".../children"
 * lists a folder. (A plain provider: Robolectric's resolver calls the query form that
 * DocumentsProvider refuses.)
 */
class AndroidDataDocuments : ContentProvider() {
    override fun onCreate() = true

    /**
     * Strips "primary:" and resolves the rest under the storage root, so "primary:Android/data"
     * gives <root>/Android/data; an id without the prefix is used whole.
     */
    private fun file(uri: Uri) = File(Environment.getExternalStorageDirectory(), DocumentsContract.getDocumentId(uri).removePrefix("primary:"))

    /**
     * Directories get the contract's folder type; an extension the map doesn't know falls back to
     * application/octet-stream.
     */
    private fun mime(f: File) = if (f.isDirectory) Document.MIME_TYPE_DIR
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension) ?: "application/octet-stream"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID)).apply {
            // listFiles() is null for a missing or plain file, so such a "children" query yields
            // an empty cursor.
            val files = if (uri.lastPathSegment == "children") file(uri).listFiles()?.toList().orEmpty() else listOf(file(uri))
            // A missing single document gives no row rather than a row for an absent file.
            files.filter { it.exists() }.forEach { f ->
                addRow(columnNames.map {
                    when (it) {
                        // Rebuilds the id relative to the root, so a child's id feeds back into
                        // file(): <root>/DCIM/a.jpg gives "primary:DCIM/a.jpg".
                        Document.COLUMN_DOCUMENT_ID -> "primary:" + f.relativeTo(Environment.getExternalStorageDirectory()).path
                        Document.COLUMN_DISPLAY_NAME -> f.name
                        Document.COLUMN_MIME_TYPE -> mime(f)
                        Document.COLUMN_SIZE -> f.length()
                        Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                        Document.COLUMN_FLAGS -> 0
                        else -> null
                    }
                })
            }
        }

    /**
     * The requested mode is ignored.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = mime(file(uri))
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun serve() {
            // Replaces the system authority's provider with this one.
            Robolectric.setupContentProvider(AndroidDataDocuments::class.java, "com.android.externalstorage.documents")
        }
    }
}
