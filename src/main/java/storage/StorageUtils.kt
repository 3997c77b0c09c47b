package storage

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.flow.StoragePaths
import app.storage.permission.isSafPath
import java.io.File

/**
 * Access to the shared Android/data folder, which from Android 11 on is reached only through
 * the storage access framework with a persisted tree permission.
 */
object StorageUtils {

    private const val AUTHORITY = "com.android.externalstorage.documents"

    // Tree of primary storage's Android/data, as the system file picker grants it
    const val androidDataTreeUri = "content://$AUTHORITY/tree/primary%3AAndroid%2Fdata"

    fun hasPersistedAndroidDataPermission(context: Context): Boolean =
        context.contentResolver.persistedUriPermissions.any {
            it.uri.toString() == androidDataTreeUri && it.isReadPermission
        }

    /**
     * Turns a path below the external storage root into the document uri inside the Android/data
     * tree, for example .../Android/data/a/b gives .../tree/primary%3AAndroid%2Fdata/document/
     * primary%3AAndroid%2Fdata%2Fa%2Fb.
     */
    fun toDocumentUri(path: String): String {
        val relative = path.removePrefix(StoragePaths.getExternalStorageRoot().path).trimStart('/')
        return "$androidDataTreeUri/document/" + Uri.encode("primary:$relative")
    }

    fun findDocumentFile(context: Context, uri: Uri): DocumentFile? =
        DocumentFile.fromTreeUri(context, uri)
}

// Whether file is reached through the storage access framework
fun isSafPath(context: Context, file: File): Boolean = context.isSafPath(file)
