package com.britefen.zip.data

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.files.FileUtils
import app.flow.StoragePaths
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import extensions.isExternalStorageDataUri
import java.io.File
import java.io.FileFilter
import kotlin.jvm.internal.Ref
import storage.StorageUtils
import utils.CommonUtils.Companion.allowedFileTypes

/*
 * The blocking work of FileDataSourceImpl, run on the dispatcher its callers pick.
 */

/**
 * Lists dir (and with recursive its subfolders) as entities, sorted by comparator. A path under
 * Android/data is listed through its document tree.
 */
internal fun getListByDirectoryTask(
    pathAsDirAuthority: Boolean,
    source: FileDataSourceImpl,
    dir: File,
    recursive: Boolean,
    filter: FileFilter,
    comparator: Comparator<FileEntity>
): List<FileEntity> {
    if (pathAsDirAuthority) {
        val rootDir = StorageUtils.findDocumentFile(source.context, StorageUtils.toDocumentUri(dir.path).toUri())
            ?: return emptyList()
        return source.documentFileDataSource.listDocumentFiles(rootDir, false) { filter.accept(File(dir, it.name ?: "")) }
            ?.sortedWith(comparator) ?: emptyList()
    }
    val result = arrayListOf<FileEntity>()
    fun walk(folder: File) {
        folder.listFiles(filter)?.forEach { file ->
            result.add(FileUtils.createFileEntity(source.context, file))
            if (recursive && file.isDirectory) walk(file)
        }
    }
    walk(dir)
    return result.sortedWith(comparator)
}

/**
 * Copies each file at the top of the app's assets into targetDir, skipping names already there.
 */
internal fun copyAssetsFileToDirTask(source: FileDataSourceImpl, onFile: ((File) -> Unit)?, targetDir: File) {
    val assets = source.context.assets
    if (!targetDir.exists()) targetDir.mkdirs()
    assets.list("")?.forEach { name ->
        val target = File(targetDir, name)
        // Only files at the top: a host may list nested paths ("dir/file") at the root.
        if (target.exists() || name.contains('/')) return@forEach
        // Folders of the assets root cannot be opened as streams and are skipped.
        val input = runCatching { assets.open(name) }.getOrNull() ?: return@forEach
        input.use { stream -> target.outputStream().use { stream.copyTo(it) } }
        onFile?.invoke(target)
    }
}

/**
 * Copies files handed in by other apps into targetDir: file and Android/data uris as the app copies
 * its own, other apps' content uris through the resolver under their display names. Gives the
 * copies' uris.
 */
internal suspend fun importFileFromIntentTask(source: FileDataSourceImpl, targetDir: File, uris: List<Uri>): List<Uri> {
    if (!targetDir.exists()) targetDir.mkdirs()
    val (shared, own) = uris.partition { it.scheme == ContentResolver.SCHEME_CONTENT && !it.isExternalStorageDataUri }
    val resolver = source.context.contentResolver
    return source.copyFilesToDirectory(targetDir, own, false, null) + shared.mapNotNull { uri ->
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            ?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: return@mapNotNull null
        val destination = with(source.fileContract) { Uri.fromFile(File(targetDir, name)).uniqueUri }
        resolver.openInputStream(uri)?.use { input -> destination.toFile().outputStream().use { input.copyTo(it) } }
            ?: return@mapNotNull null
        destination
    }
}

/**
 * Scans the whole shared storage for the file types the app handles, keeping the entities given.
 */
internal fun scanAllTask(source: FileDataSourceImpl, fileEntityList: ArrayList<FileEntity>): List<FileEntity> =
    fileEntityList + scanDirTask(source, StoragePaths.getExternalStorageRoot(), allowedFileTypes)

/**
 * Walks dir and its subfolders, hidden ones and Android/data left out, keeping files of fileTypes.
 */
internal fun scanDirTask(source: FileDataSourceImpl, dir: File, fileTypes: List<FileType>): List<FileEntity> {
    val result = arrayListOf<FileEntity>()
    val safPrefix = StoragePaths.safPathPrefix()
    dir.walkTopDown()
        .onEnter { !it.isHidden && it.path != safPrefix }
        .filter { it.isFile && !it.isHidden }
        .forEach { file ->
            val entity = FileUtils.createFileEntity(source.context, file)
            if (entity.fileType in fileTypes) result.add(entity)
        }
    return result
}

/**
 * Counts each copied file across the separate copy calls of one migration and reports it as
 * (target, source).
 */
internal fun (suspend (targetUri: Uri, sourceUri: Uri) -> Unit).migrateFileCallback(
    index: Ref.IntRef,
    sum: Int
): suspend (sourceUri: Uri, destinationUri: Uri) -> Unit = { sourceUri, destinationUri ->
    index.element = (index.element + 1).coerceAtMost(sum)
    this(destinationUri, sourceUri)
}

/**
 * Records each copy's destination file against its source file.
 */
internal fun destinationListCallback(destinations: HashMap<File, File>): suspend (Uri, Uri) -> Unit =
    { sourceUri, destinationUri ->
        destinations[destinationUri.toFile()] = sourceUri.toFile()
    }
