/*
 * Stands in for the MediaStore. A uri with an "images" segment yields one row per file in
 * pictures, and every other uri yields an empty cursor with the same columns. images() sets that
 * shared list and registers the provider, so it must run before the app queries. The list stays
 * until the next call replaces it.
 */
package com.britefen.zip.ui.importing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/** The MediaStore's image rows for files the test places; other collections are empty. */
class MediaStoreRows : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // Used when the caller passes no projection.
        val columns = projection ?: arrayOf("_display_name", "date_modified", "_size", "mime_type", "_data")
        return MatrixCursor(columns).apply {
            // Matches "images" anywhere in the path, for example external/images/media.
            if (uri.pathSegments.contains("images")) pictures.forEach { file ->
                addRow(columns.map {
                    // date_modified is in seconds, so 1500 ms gives 1. Every row reports
                    // image/jpeg, and unknown columns are null.
                    when (it) {
                        "_display_name" -> file.name
                        "date_modified" -> file.lastModified() / 1000
                        "_size" -> file.length()
                        "mime_type" -> "image/jpeg"
                        "_data" -> file.path
                        else -> null
                    }
                })
            }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        var pictures: List<File> = emptyList()

        /** Registers the provider under the MediaStore's authority with [files] as its images. */
        fun images(vararg files: File) {
            // Set before registering, so the first query already sees these files.
            pictures = files.toList()
            Robolectric.setupContentProvider(MediaStoreRows::class.java, MediaStore.AUTHORITY)
        }
    }
}
