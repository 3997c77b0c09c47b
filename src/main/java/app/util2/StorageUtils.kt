package app.util2

import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.net.toFile
import androidx.documentfile.provider.DocumentFile
import app.flow.StoragePaths
import java.io.File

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
}
