package app.util2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import app.flow.StoragePaths
import java.io.File
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

/**
 * toFile gives the file behind a document: a file uri directly, a primary-storage document by
 * its path below the storage root, anything else null.
 *
 * crypt stands for the helper that utils.CommonUtils' AES code uses to derive its key material.
 * That material is hidden by the app and is not rebuilt here: the call refuses.
 */
object StorageUtils {

    fun crypt(bytes: ByteArray): ByteArray =
        throw UnsupportedOperationException("key material is not rebuilt")

    fun toFile(documentFile: DocumentFile): File? {
        val uri = documentFile.uri
        if (uri.scheme == "file") return uri.toFile()
        val documentId = runCatching { DocumentsContract.getDocumentId(uri) }.getOrNull() ?: return null
        if (!documentId.startsWith("primary:")) return null
        return File(StoragePaths.getExternalStorageRoot(), documentId.removePrefix("primary:"))
    }

    /**
     * The file uri of a primary-storage document or tree uri, by its path below the storage root;
     * null for any other uri.
     */
    fun extractStoragePath(uri: Uri): Uri? {
        val documentId = runCatching {
            if (DocumentsContract.isDocumentUri(null, uri)) DocumentsContract.getDocumentId(uri)
            else DocumentsContract.getTreeDocumentId(uri)
        }.getOrNull() ?: return null
        if (!documentId.startsWith("primary:")) return null
        return Uri.fromFile(File(StoragePaths.getExternalStorageRoot(), documentId.removePrefix("primary:")))
    }

    /**
     * True when the app may read shared storage: all-files access on Android 11+, else the read
     * permission.
     */
    fun hasPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    /**
     * Opens this app's page in the installed app store. onResult gets false when no store can
     * take the link.
     */
    fun openMarket(context: Context, onResult: (Boolean) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val opened = try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
        onResult(opened)
    }
}
