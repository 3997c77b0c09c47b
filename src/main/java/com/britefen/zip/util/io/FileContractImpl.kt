/*
 * Implements FileContract for two kinds of Uri: plain file-scheme Uris are handled with
 * java.io.File, and external-storage Android/data Uris are handled through DocumentFile and the
 * DocumentFileManager helpers. For most operations, any other scheme answers false, null or 0, or
 * throws UriNoRecognitionException. copyRecursively walks the source tree and hands each entry to
 * copyAction, which maps the entry to a path under the target and settles conflicts. copyAction
 * then either creates the directory with mkDirs or copies the bytes with copyTo. mkDirs rebuilds
 * Android/data directories one segment at a time and records in two instance maps any directory
 * whose created name or Uri differs from the requested one, so later calls on the same instance
 * reuse those directories.
 */
package com.britefen.zip.util.io

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.britefen.zip.data.model.FileEntity
import app.files.FileUtils
import com.britefen.zip.util.DocumentFileManager
import extensions.createDocumentFileWrapper
import extensions.isExternalStorageDataUri
import extensions.isFileScheme
import app.logging.LogManager
import storage.isSafPath
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import kotlin.io.OnErrorAction

internal class FileContractImpl(private val context: Context) : FileContract {

    override fun delete(uri: Uri): Boolean {
        return if (uri.isFileScheme()) {
            uri.toFile().delete()
        } else if (uri.isExternalStorageDataUri) {
            // A null DocumentFile counts as not deleted.
            uri.toDocumentFile()?.delete() ?: false
        } else false
    }

    /**
     * Percent-decoded string form, used here only in log messages.
     */
    val Uri.decodedUri: String
        get() = URLDecoder.decode(this.toString())

    override val Uri.exists: Boolean
        get() = if (isFileScheme()) {
            toFile().exists()
        } else if (isExternalStorageDataUri) {
            toDocumentFile()?.exists() ?: false
        } else false

    /**
     * Unlike the neighbouring properties, this one throws UriNoRecognitionException instead of
     * answering false when no DocumentFile can be made, which includes every Uri whose scheme is
     * neither file nor Android/data. The elvis applies to the whole if-expression, so file Uris
     * never reach it.
     */
    val Uri.isDirectory: Boolean
        get() = if (isFileScheme()) {
            toFile().isDirectory
        } else {
            toDocumentFile()?.isDirectory
        } ?: throw UriNoRecognitionException.instance

    override val Uri.name: String?
        get() = if (isFileScheme()) {
            toFile().name
        } else if (isExternalStorageDataUri) {
            toDocumentFile()?.name
        } else null

    /**
     * Works only on file Uris, since androidx toFile throws IllegalArgumentException for other
     * schemes. Each clash tries the next number on the original base name: if /a/b.txt exists, it
     * tries /a/b(1).txt, then /a/b(2).txt, until one does not exist. A name without an extension
     * gives b(1).
     */
    override val Uri.uniqueUri: Uri
        get() {
            var uri = this
            var count = 1

            // 如果该 uri 必须唯一， 一旦发现了相同的uri， 则需要创建新的 uri
            val file = this.toFile()
            val extension = file.extension
            val nameWithoutExtension = file.nameWithoutExtension

            while (uri.exists) {
                val name = if (extension.isEmpty()) {
                    "$nameWithoutExtension(${count++})"
                } else {
                    "$nameWithoutExtension(${count++}).$extension"
                }
                uri = File(file.parent, name).toUri()
            }
            return uri
        }

    /**
     * Unknown or unconvertible Uris report 0, and copyAction compares this value against the
     * source length.
     */
    val Uri.length: Long
        get() = if (isFileScheme()) {
            toFile().length()
        } else if (isExternalStorageDataUri) {
            toDocumentFile()?.length() ?: 0L
        } else 0L

    /**
     * For Android/data Uris, every entry visited by DocumentFileManager.walk is deleted, and the
     * result is false if any single delete fails. If the wrapper cannot be created, nothing is
     * visited and the result stays true.
     */
    override fun Uri.deleteRecursively(): Boolean = if (isFileScheme()) {
        toFile().deleteRecursively()
    } else if (isExternalStorageDataUri) {
        toDocumentFile()?.let {
            var allDelete = true
            createDocumentFileWrapper(context, it)?.let { wrapper ->
                DocumentFileManager.walk(context, wrapper) { file ->
                    if (!file.delete()) allDelete = false
                }
            }
            allDelete
        } ?: false
    } else false

    // Recreates the Android/data path of this uri directory by directory, remembering renamed directories
    fun Uri.mkDirs(callback: (DocumentFile) -> Unit): Boolean = if (isFileScheme()) {
        toFile().mkdirs()
    } else if (isExternalStorageDataUri) {
        var result = false
        this.toDocumentFile()?.let { documentFile ->
            LogManager.tag("FileContractImpl")
                .d("@@@ mkDirs starts \ncurrent: ${documentFile.uri}-----------------")
            // A Uri that an earlier call mapped to a differently created directory is resolved
            // through documentUriHashMap first, so the same logical path lands in the same place.
            val checkWhenCreate = documentUriHashMap[documentFile.uri] ?: documentFile.uri
            val documentUri = DocumentFileManager.documentUri(checkWhenCreate).toString()
            if (documentUri.startsWith(DocumentFileManager.rootPath)) {
                val nameArray = ArrayList<String>()

                // For example, a document path of androidDataPath followed by /pkg/my%20dir/
                // becomes the segments pkg and my dir after trimming slashes, splitting and
                // decoding.
                val drop = documentUri.replace(DocumentFileManager.androidDataPath, "")
                    .removePrefix("/")
                    .removeSuffix("/")
                    .split("/")
                drop.forEach {
                    nameArray.add(URLDecoder.decode(it))
                }

                LogManager.tag("FileContractImpl")
                    .d("@@@ name array is (${nameArray.joinToString(",")}) -----------------")

                // Creation always starts from the Android/data tree of primary storage; if the
                // tree DocumentFile is null, the !! throws NullPointerException.
                val startPath = DocumentFile.fromTreeUri(
                    context,
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".toUri()
                )!!

                var alreadyCreatePath: DocumentFile = startPath
                var allCreated = true
                for (name in nameArray) {
                    // Lookups use the name the provider gave on an earlier creation, while new
                    // directories are requested with the original name. The map is keyed by the
                    // segment alone, so a rename recorded for one path applies to any later
                    // segment with the same name.
                    val replaceName = nameHashMap[name] ?: name
                    val isFind = alreadyCreatePath.findFile(replaceName)
                    val nextPath = isFind ?: alreadyCreatePath.createDirectory(name)
                        ?.let { documentFile ->
                            LogManager.tag("FileContractImpl")
                                .d("@@@ do not find document file for $name, create new directory ${documentFile.uri}")
                            // When the provider returns a directory with a different name, the
                            // pair is remembered so that the next findFile for this segment finds
                            // it instead of creating another.
                            if (documentFile.name != null && documentFile.name != name) {
                                nameHashMap[name] = documentFile.name!!
                                LogManager.tag("FileContractImpl")
                                    .d("@@@ add replace name map ($name, ${documentFile.name})")
                            }
                            documentFile
                        }

                    // A failed createDirectory stops the loop; the result stays false and the
                    // callback is not invoked.
                    if (nextPath == null) {
                        LogManager.tag("FileContractImpl")
                            .d("@@@ createDirectory from ${alreadyCreatePath.uri.decodedUri} for name $name failed -----------------")
                        allCreated = false
                        break
                    }
                    alreadyCreatePath = nextPath
                }

                if (allCreated) {
                    // The requested Uri is mapped to the real final directory so that a later
                    // mkDirs on the same Uri starts from it.
                    if (documentFile.uri != alreadyCreatePath.uri) {
                        documentUriHashMap[documentFile.uri] = alreadyCreatePath.uri
                    }
                    LogManager.tag("FileContractImpl").d("@@@ mkDirs ends ----------------- ")
                    callback(alreadyCreatePath)
                    result = true
                }
            }
        }
        result
    } else false

    /**
     * Copies one walked entry by appending its path relative to root to target: root /sdcard/a,
     * src /sdcard/a/b/c.txt and target /sdcard/x give /sdcard/x/b/c.txt. The root itself maps to
     * target, so a directory's contents land directly inside target. Returns false only when
     * onError answers TERMINATE.
     */
    private fun copyAction(
        root: Uri,
        src: Uri,
        target: Uri,
        overwrite: Boolean,
        onError: (Uri, IOException) -> OnErrorAction
    ): Boolean {
        LogManager.tag("FileContractImpl")
            .d("copyAction begin \nsrc: ${src.decodedUri} \ntarget: ${target.decodedUri}")
        if (!src.exists) {
            if (onError(src, NoSuchFileException(src)) == OnErrorAction.TERMINATE) return false
        } else {
            // check and delete target
            val rootFile = root.resolveFile ?: throw UriNoRecognitionException.instance
            val srcFile = src.resolveFile ?: throw UriNoRecognitionException.instance
            val targetFile = target.resolveFile ?: throw UriNoRecognitionException.instance
            val relativePath = srcFile.toRelativeString(rootFile)
            val targetDir = File(targetFile, relativePath)

            var dstUri = when {
                target.isFileScheme() -> {
                    // When isSafPath accepts the target root, the per-entry destination is
                    // switched to its document Uri, so later steps go through DocumentFile.
                    if (isSafPath(context, target.toFile()))
                        DocumentFileManager.toDocumentFile(context, targetDir).uri
                    else
                        targetDir.toUri()
                }

                target.isExternalStorageDataUri -> DocumentFileManager.toDocumentFile(context, targetDir).uri
                else -> throw UriNoRecognitionException.instance
            }

            // This is the conflict case: the destination exists, is not an existing directory
            // receiving a source directory, and either overwrite is off or deleting it fails. Two
            // directories fall through and are merged. An existing entry with overwrite on is
            // deleted here first, so copyTo finds no existing target.
            if (dstUri.exists &&
                (!src.isDirectory || !dstUri.isDirectory) &&
                (!overwrite ||
                    (if (dstUri.isDirectory) {
                        !dstUri.deleteRecursively()
                    } else {
                        !delete(dstUri)
                    }))
            ) {
                if (onError(
                        dstUri,
                        FileAlreadyExistsException(src, dstUri, "The destination file already exists.")
                    ) == OnErrorAction.TERMINATE
                ) return false
            } else {
                LogManager.tag("FileContractImpl")
                    .d("copyAction copy file \nsrc : ${src.decodedUri} \ndstUri: ${dstUri.decodedUri}")
                if (src.isDirectory) {
                    // The callback repoints dstUri to the directory that was really created.
                    // Because mkDirs returns false for an existing file directory, the exists
                    // check keeps an existing destination from being reported as a failure.
                    if (!dstUri.mkDirs { dstUri = it.uri } && !dstUri.exists
                        && onError(
                            dstUri, IOException("Failed to create target directory.")
                        ) == OnErrorAction.TERMINATE
                    ) return false
                } else {
                    // The entry's file name is passed separately because Android/data targets are
                    // created as new documents inside the parent.
                    val copiedUri = src.copyTo(dstUri, overwrite, targetDir.name)

                    // The length comparison serves as a completeness check; an unrecognised
                    // copiedUri reports 0 and so differs from any non-empty source.
                    if (copiedUri.length != src.length
                        && onError(
                            src, IOException(
                                "Source file wasn't copied completely, length of " +
                                    "destination file differs."
                            )
                        ) == OnErrorAction.TERMINATE
                    ) return false
                }
            }
        }
        return true
    }

    // Copies this uri to target and returns the uri that was finally written to
    private fun Uri.copyTo(target: Uri, overwrite: Boolean, name: String): Uri {
        // These conditions throw kotlin.io exceptions instead of going through onError, and
        // copyAction does not catch them.
        if (!this.exists) {
            throw NoSuchFileException(this)
        }
        if (target.exists) {
            if (!overwrite) {
                throw FileAlreadyExistsException(this, target, "The destination file already exists.")
            }
            if (!delete(target)) {
                throw FileAlreadyExistsException(
                    this,
                    target,
                    "Tried to overwrite the destination, but failed to delete it."
                )
            }
        }

        var result = target
        if (!this.isDirectory) {
            var targetParentDir: Uri? = when {
                target.isFileScheme() -> target.toFile().parentFile?.toUri()
                target.isExternalStorageDataUri -> target.toDocumentFile()?.let { documentFile ->
                    DocumentFileManager.toFile(documentFile)?.parentFile
                        ?.let { DocumentFileManager.toDocumentFile(context, it).uri }
                        ?.also { parent ->
                            LogManager.tag("FileContractImpl")
                                .d("Uri parent \noriginal: $target, \nparent: $parent")
                        }
                }

                else -> null
            }
            // Creating the parent may land on a renamed directory; the callback swaps in its real
            // Uri so the new document is created there.
            targetParentDir?.let { parent ->
                parent.mkDirs { targetParentDir = it.uri }
            }

            if (target.isExternalStorageDataUri) {
                // The MIME type comes from the source document, or from FileUtils for file
                // sources. A null type becomes an empty string, while a source that cannot become
                // a DocumentFile aborts the copy.
                val type = (if (!this.isFileScheme()) {
                    this.toDocumentFile()?.type ?: run {
                        LogManager.tag("FileContractImpl").d("cannot convert this $this to document file")
                        throw UriNoRecognitionException.instance
                    }
                } else {
                    FileUtils.getMimeType(context, this)
                }) ?: ""
                LogManager.tag("FileContractImpl")
                    .d("create document file type: $type, name:  $name, targetParentDir is $targetParentDir")
                val parentDir = targetParentDir
                    ?: throw FileUriContractException("cannot get parent document from target: $target")
                val targetDocumentFile = DocumentFileManager.getDocumentFile(context, parentDir)
                    ?.createFile(type, name)
                    ?: throw FileUriContractException("cannot get parent document from target: $target")
                LogManager.tag("FileContractImpl").d("create target file is ${targetDocumentFile.uri}")
                // The byte copy below writes to this newly created document, so the returned
                // result, not target, is the Uri that holds the data.
                result = targetDocumentFile.uri
            }

            // Both streams are closed by use even when copying throws; a null stream from the
            // ContentResolver aborts with UriNoRecognitionException.
            val input: InputStream = when {
                this.isFileScheme() -> FileInputStream(this.toFile())
                this.isExternalStorageDataUri -> context.contentResolver.openInputStream(this)
                    ?: throw UriNoRecognitionException.instance

                else -> throw UriNoRecognitionException.instance
            }
            input.use { inputStream ->
                val output: OutputStream = when {
                    result.isFileScheme() -> FileOutputStream(result.toFile())
                    result.isExternalStorageDataUri -> context.contentResolver.openOutputStream(result)
                        ?: throw UriNoRecognitionException.instance

                    else -> throw UriNoRecognitionException.instance
                }
                output.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } else {
            // For a directory source, only the target directory is created; no contents are copied
            // here.
            if (!target.mkDirs { result = it.uri }) {
                throw FileSystemException(this, target, "Failed to create target directory.")
            }
            LogManager.tag("FileContractImpl").d("copy directory success: $target")
        }
        return result
    }

    /**
     * Returns true when every entry was handled without a false from copyAction. A missing source
     * returns true unless onError answers TERMINATE.
     */
    override fun Uri.copyRecursively(
        target: Uri,
        overwrite: Boolean,
        onError: (Uri, IOException) -> OnErrorAction,
    ): Boolean {
        val uri = this

        if (!this.exists) {
            return onError(this, NoSuchFileException(this)) != OnErrorAction.TERMINATE
        } else {
            try {
                var result = true
                when {
                    this.isFileScheme() -> {
                        // walkTopDown visits a directory before its contents, so copyAction
                        // creates each destination directory before copying files into it. A
                        // TERMINATE answer to a walk failure throws TerminateException to stop the
                        // walk. A false from copyAction only marks the result, and the walk
                        // continues.
                        this.toFile().walkTopDown()
                            .onFail { file, e ->
                                if (onError(file.toUri(), e) == OnErrorAction.TERMINATE) {
                                    throw TerminateException(file.toUri())
                                }
                            }
                            .forEach {
                                if (!copyAction(uri, it.toUri(), target, overwrite, onError)) {
                                    result = false
                                }
                            }
                    }

                    this.isExternalStorageDataUri -> {
                        // Android/data sources are walked through DocumentFileManager with the
                        // same root. If no DocumentFile or wrapper can be made, nothing is copied
                        // and true is returned.
                        this.toDocumentFile()?.let { documentFile ->
                            createDocumentFileWrapper(context, documentFile)?.let { wrapper ->
                                DocumentFileManager.walk(context, wrapper) {
                                    if (!copyAction(
                                            uri,
                                            it.uri,
                                            target,
                                            overwrite,
                                            onError
                                        )
                                    ) {
                                        result = false
                                    }
                                }
                            }
                        }
                    }
                }
                return result
            } catch (ignore: TerminateException) {
            }
            // Reached only after a TerminateException; other exceptions from copyAction and copyTo
            // propagate to the caller.
            return false
        }
    }

    /**
     * File Uris are rebuilt from their path component alone before being wrapped as a
     * single-document DocumentFile, Android/data Uris are wrapped as they are, and every other
     * scheme gives null.
     */
    fun Uri.toDocumentFile(): DocumentFile? {
        var path: Uri? = this
        if (isFileScheme()) {
            path = this.path?.toUri()
        } else if (!isExternalStorageDataUri) {
            path = null
        }
        return if (path == null) null else {
            DocumentFile.fromSingleUri(context, path)
        }
    }

    /**
     * Maps a Uri to a java.io.File: directly for file Uris, or through DocumentFileManager.toFile
     * for document Uris. The result is null when neither works.
     */
    val Uri.resolveFile: File?
        get() {
            val localFile = this
            val result = when {
                localFile.isFileScheme() -> {
                    localFile.toFile()
                }

                else -> {
                    localFile.toDocumentFile()?.let { DocumentFileManager.toFile(it) }
                }
            }
            return result
        }

    // mapping directory name
    private val nameHashMap = HashMap<String, String>()

    // mapping document uri
    private val documentUriHashMap = HashMap<Uri, Uri>()
}
