/*
 * Implements FileDataSource on the local file system. It resolves the app's home, trash and cache
 * folders, copies, moves, deletes and renames files on the IO dispatcher, and records scanned or
 * imported files through the lazily fetched DAOs. Trashing, migration and non-overwriting copy or
 * move all reuse copyFilesToDirectory, setting moveAfterCopy when the sources must go. Scans
 * report their state on two shared flows: scanSignal replays its latest Running or Complete value,
 * while scanEvents carries per-category Start and Complete events. Heavy listing and scanning is
 * handed to the *Task functions, which receive this instance.
 */
package com.britefen.zip.data

import android.content.Context
import android.net.Uri
import android.os.Build
import android.system.ErrnoException
import android.system.OsConstants
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.britefen.zip.data.database.FileEntityDao
import com.britefen.zip.data.database.TrashEntityDao
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.preferenceStore.AppPreference
import com.britefen.zip.ui.fileSystem.FileDir
import com.britefen.zip.util.AppStrings
import com.britefen.zip.util.io.FileContract
import com.britefen.zip.util.io.copyUriToFile
import dagger.Lazy
import utils.CommonUtils.Companion.allowedFileTypes
import app.flow.Complete
import app.flow.ScanEvent
import app.flow.ScanSignal
import app.flow.Start
import app.flow.StoragePaths
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.util.Comparator
import java.util.HashMap
import kotlin.coroutines.coroutineContext
import kotlin.io.NoSuchFileException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.storage.permission.isSafPath
import storage.StorageUtils
import timber.log.Timber
import app.model.TrashEntity
import com.britefen.zip.data.model.ArchiveConfig
import com.britefen.zip.data.model.ArchiverType
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.util.archiver.ArchiveManager
import com.britefen.zip.util.archiver.UnArchiveManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import app.files.FileUtils
import app.util2.PlatformUtils.nextAvailableFile
import app.util2.PlatformUtils.nextAvailableFileIn

/**
 * The DAOs are dagger Lazy, so each is only obtained when a method first calls get() on it to
 * write rows.
 */
class FileDataSourceImpl(
    internal val context: Context,
    private val fileEntityDao: Lazy<FileEntityDao>,
    private val trashEntityDao: Lazy<TrashEntityDao>,
    private val appPreference: AppPreference,
    internal val documentFileDataSource: AppStrings,
    internal val fileContract: FileContract,
) : FileDataSource {

    /**
     * Created eagerly when the instance is built; getStorageRoot hands out this same folder.
     */
    private val zipCacheDir = File(context.cacheDir, "zip_cache").apply {
        if (!exists()) mkdirs()
    }

    /**
     * replay = 1 keeps the last scan state, which scanFiles reads back from replayCache to tell
     * whether a scan is still running.
     */
    private val _scanSignal =
        MutableSharedFlow<ScanSignal>(replay = 1)
    override val scanSignal: SharedFlow<ScanSignal> = _scanSignal.asSharedFlow()

    /**
     * No replay or buffer: events emitted while nobody collects are dropped, and emit suspends
     * until every current collector has taken the event.
     */
    private val _scanEvents =
        MutableSharedFlow<ScanEvent>()
    override val scanEvents: SharedFlow<ScanEvent> = _scanEvents.asSharedFlow()


    /**
     * Private home in internal storage, created on demand at each call so callers can write into
     * it at once.
     */
    override fun getDefaultDir(): File = File(context.filesDir, "home").apply {
        if (!exists()) mkdirs()
    }

    override fun getRootDir(): File = File(context.getExternalFilesDir(null), "home").apply {
        if (!exists()) mkdirs()
    }

    /**
     * Trash folder in internal storage, named after the package; moveFileToTrash compares each
     * copy's parent path with this folder's path.
     */
    private fun getTrashDir(): File =
        File(context.filesDir, "${context.packageName}.trash").apply {
            if (!exists()) mkdirs()
        }

    override fun getStorageRoot(): File = zipCacheDir

    override suspend fun getListByDirectory(
        dir: File,
        recursive: Boolean,
        filter: FileFilter,
        comparator: Comparator<FileEntity>
    ): List<FileEntity> {
        // The SAF check is made before the dispatcher switch and passed to the task, which runs on
        // Dispatchers.Default.
        val pathAsDirAuthority = context.isSafPath(dir)
        return withContext(Dispatchers.Default) {
            getListByDirectoryTask(pathAsDirAuthority, this@FileDataSourceImpl, dir, recursive, filter, comparator)
        }
    }

    override suspend fun copyAssetsFileToHomeDir(isUseInternalStorage: Boolean) {
        // The bundled tutorials go to the folder that the tutorial list reads
        // (FileSystemItemDataSourceImpl.getTutorialData), not among the user's files.
        val dir = File(context.cacheDir, "com.britefen.zip.tutorial")
        copyAssetsFileToDir(dir, null)
    }

    override suspend fun copyAssetsFileToDir(
        targetDir: File,
        onFile: ((File) -> Unit)?,
    ) {
        withContext(Dispatchers.IO) {
            copyAssetsFileToDirTask(this@FileDataSourceImpl, onFile, targetDir)
        }
    }

    override suspend fun getExternalDir(internal: Boolean): File {
        return if (internal) {
            getDefaultDir()
        } else {
            getRootDir()
        }
    }

    override suspend fun importFileFromIntent(targetDir: File, uris: List<Uri>) {
        withContext(Dispatchers.IO) {
            importFileFromIntentTask(this@FileDataSourceImpl, targetDir, uris)
        }
    }

    /**
     * Copies each source into dir under its own file name and returns the Uris of the copies that
     * succeeded. Sources are deleted only after every copy has been tried, so a failure that
     * throws leaves all sources in place.
     */
    override suspend fun copyFilesToDirectory(
        dir: File,
        sources: List<Uri>,
        moveAfterCopy: Boolean,
        onFileCopy: (suspend (sourceUri: Uri, destinationUri: Uri) -> Unit)?,
    ): List<Uri> {
        val sourceRemoves = mutableListOf<Uri>()
        val destinations = sources.mapNotNull { sourceUri ->
            Timber.tag("FileDataSourceImpl").d("copyFilesToDirectory sourceUri: $sourceUri")
            // The name from fileContract is cut to its last path segment; an empty, "." or ".."
            // name skips that source entirely, without a callback.
            val name = with(fileContract) { sourceUri.name }
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: return@mapNotNull null
            val destination = File(dir, name)
            // The destination goes through fileContract.uniqueUri rather than the plain file Uri;
            // copyOrMoveFiles relies on this for name clashes.
            val destinationUri = with(fileContract) { Uri.fromFile(destination).uniqueUri }

            try {
                // A false return drops the source from the result without deleting anything and
                // without scheduling it for removal.
                if (fileContract.copyUriToFile(sourceUri, destinationUri)) {
                    if (moveAfterCopy) {
                        sourceRemoves.add(sourceUri)
                    }
                    destinationUri
                } else {
                    null
                }
            } catch (e: Exception) {
                Timber.tag("FileDataSourceImpl").e(e)
                // A partial copy is removed before the error is classified.
                fileContract.delete(destinationUri)

                when {
                    // Running out of space surfaces as NoEnoughSpaceException, a missing source is
                    // skipped as null, and any other failure is rethrown after the cleanup.
                    e is IOException && e.cause is ErrnoException && (e.cause as ErrnoException).errno == OsConstants.ENOSPC -> throw NoEnoughSpaceException
                    e is NoSuchFileException -> {
                        null
                    }

                    else -> throw e
                }
            }.also {
                // Runs for every source that passed the name check, whether the copy succeeded,
                // returned false or was skipped, and always with the chosen destination Uri.
                onFileCopy?.invoke(sourceUri, destinationUri)
            }
        }

        // Only sources whose copy returned true were collected, and only when moveAfterCopy is
        // set.
        sourceRemoves.forEach {
            with(fileContract) { it.deleteRecursively() }
        }
        return destinations
    }

    /**
     * Moves each entry of sourceDir into dir one at a time through copyFilesToDirectory with
     * moveAfterCopy set; a folder that cannot be listed returns at once.
     */
    override suspend fun migrateFromOldHomeToNewHome(
        sourceDir: File,
        dir: File,
        onFileCopy: suspend (targetUri: Uri, sourceUri: Uri) -> Unit,
    ) {
        // sum is the entry count from a first listing; it and the shared counter go to the
        // callback built for each file.
        val sum = sourceDir.listFiles()?.size ?: return
        // IntRef lets one counter be shared by the callbacks built for every file.
        val index = Ref.IntRef()

        sourceDir.listFiles()?.forEach {
            it?.also {
                val fileEntityList = listOf(Uri.fromFile(it))
                val callback = onFileCopy.migrateFileCallback(index, sum)
                copyFilesToDirectory(dir, fileEntityList, true, callback)
            }
        }

    }

    /**
     * The returned list holds the SAF results first, then those of scanAllTask; each part is also
     * inserted through fileEntityDao as soon as it is ready.
     */
    override suspend fun scanAll(fileEntityList: ArrayList<FileEntity>): ArrayList<FileEntity> {
        // The signal replays its latest value, so a late collector still sees whether a scan is
        // running. If anything below throws, Complete is still emitted before the error propagates.
        _scanSignal.emit(ScanSignal.Running)
        try {
            var resultList = arrayListOf<FileEntity>()

            // Android 11 及以上且已授权时，通过 SAF 扫描应用目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                StorageUtils.hasPersistedAndroidDataPermission(context)
            ) {
                // Only these three categories are scanned here, with safOnly, so their folders
                // that are not SAF paths yield nothing at this step; directories are dropped and
                // each non-empty batch is inserted at once.
                listOf(AppCategory.Wechat, AppCategory.QQ, AppCategory.Ximalaya).forEach { category ->
                    val safFiles = scanAppStorageThroughSAF(category, safOnly = true)
                        .filter { !it.isDirectory }
                    if (safFiles.isNotEmpty()) {
                        resultList.addAll(safFiles)
                        fileEntityDao.get().insert(safFiles)
                    }
                }
            }


            // 执行完整扫描任务 - 收集异步转换的结果
            val scanResultList = withContext(Dispatchers.IO) {
                scanAllTask(this@FileDataSourceImpl, fileEntityList)
            }.toMutableList()

            resultList.addAll(scanResultList)
            fileEntityDao.get().insert(scanResultList)

            Timber.tag("FileDataSourceImpl").d("list size is ${resultList.size}")

            _scanSignal.emit(ScanSignal.Complete)
            return resultList
        } catch (e: Throwable) {
            // NonCancellable lets Complete go out even when the failure is a cancellation, so
            // observers are not left on Running.
            withContext(NonCancellable) { _scanSignal.emit(ScanSignal.Complete) }
            throw e
        }
    }

    /**
     * Lists one app folder: SAF paths go through the document tree and need the persisted
     * permission checked by StorageUtils, other paths are walked by scanDirTask for
     * allowedFileTypes unless safOnly is set.
     */
    private suspend fun getFileEntityListFromSAF(
        dir: File,
        safOnly: Boolean,
    ): List<FileEntity> {
        val pathAsDirAuthority =
            context.isSafPath(dir)
        val scanResultList = if (pathAsDirAuthority) {
            if (!StorageUtils.hasPersistedAndroidDataPermission(context)) {
                return emptyList()
            }
            val uri = StorageUtils.toDocumentUri(dir.path).toUri()
            // A Uri that cannot be resolved to a document file gives an empty list.
            val rootDir = uri?.run { StorageUtils.findDocumentFile(context, this) }
                ?: return emptyList()
            // The active state is read once here; the listing gets this snapshot, not a live
            // check.
            val inactive = !coroutineContext.isActive
            // The predicate accepts every document; a null listing becomes an empty list.
            documentFileDataSource.listDocumentFiles(rootDir, inactive) { true }
                ?: emptyList()
        } else {
            if (safOnly) return emptyList()
            val fileTypes = allowedFileTypes
            withContext(Dispatchers.IO) {
                scanDirTask(this@FileDataSourceImpl, dir, fileTypes)
            }
        }

        return scanResultList
    }

    private suspend fun scanAppStorageThroughSAF(
        category: AppCategory,
        safOnly: Boolean,
    ): List<FileEntity> {
        // One list per folder of the category, joined in the category's folder order.
        return category.files.map { dir ->
            getFileEntityListFromSAF(dir, safOnly)
        }.flatten()
    }

    /**
     * Unlike scanAll, this leaves scanSignal alone: progress goes out only as Start and Complete
     * on scanEvents, and the whole result travels inside Complete. safOnly is off, so plain
     * folders are walked too.
     */
    override suspend fun scanAppStorage(category: AppCategory) {
        _scanEvents.emit(Start(category))

        val scanResultList = scanAppStorageThroughSAF(category, safOnly = false)
        fileEntityDao.get().insert(scanResultList)

        _scanEvents.emit(Complete(scanResultList, category))

    }

    override suspend fun getDirFile(fileDir: FileDir, internal: Boolean): File {
        // Home honours internal as getExternalDir does; ExternalStorage and Custom ignore it.
        return when (fileDir) {
            FileDir.Home -> {
                getExternalDir(internal)
            }
            FileDir.ExternalStorage -> {
                StoragePaths.getExternalStorageRoot()
            }
            is FileDir.Custom -> {
                fileDir.file
            }
        }
    }

    /**
     * Copies the files into the trash folder with moveAfterCopy, then records for each copy its
     * trash Uri, original name, original Uri and the current time.
     */
    override suspend fun moveFileToTrash(sourceUriList: List<Uri>) {
        val destinations = HashMap<File, File>()

        val newSourceUriList =
            copyFilesToDirectory(getTrashDir(), sourceUriList, true, destinationListCallback(destinations))
        val trashDir = getTrashDir().path
        // Keeps only copies that landed directly in the trash folder, comparing parent path
        // strings.
        val filteredSourceFiles =
            newSourceUriList.map { it.toFile() }.filter {
                Timber.tag("FileDataSourceImpl")
                    .d("trash entity filter, parent ${it.parent} and trash path $trashDir")
                it.parent == trashDir
            }
        val trashEntityList =
            filteredSourceFiles.map {
                // destinations is keyed by the trash copy; the !! needs destinationListCallback to
                // have stored an entry for every copy returned.
                val sourceFile = destinations[it]!!
                val originalName = sourceFile.name
                val trashEntity = TrashEntity(
                    it.toUri().toString(),
                    originalName,
                    sourceFile.toUri().toString(),
                    System.currentTimeMillis(),
                )
                Timber.tag("FileDataSourceImpl").d("insert trash entity is $trashEntity")
                trashEntity
            }
        Timber.tag("FileDataSourceImpl").d("insert trash entity size ${trashEntityList.size}")
        trashEntityDao.get().insert(trashEntityList)
    }

    override suspend fun scanFiles(isForce: Boolean) {
        // Without force, a scan still running is left to finish
        if (!isForce && _scanSignal.replayCache.lastOrNull() == ScanSignal.Running) return
        // With force, a new scan starts even while one is still running.
        scanAll(arrayListOf())
    }

    /**
     * Same task as importFileFromIntent, but its result is returned to the caller.
     */
    override suspend fun importFiles(uris: List<Uri>, dir: File): List<Uri> =
        withContext(Dispatchers.IO) { importFileFromIntentTask(this@FileDataSourceImpl, dir, uris) }

    override suspend fun copyFiles(files: List<File>, dstDir: File, overwrite: Boolean) {
        copyOrMoveFiles(files, dstDir, overwrite, false)
    }

    override suspend fun moveFiles(dir: File, files: List<File>, overwrite: Boolean) {
        copyOrMoveFiles(files, dir, overwrite, true)
    }

    /**
     * Without overwrite a name clash gets a unique name; with it the existing file is replaced.
     */
    private suspend fun copyOrMoveFiles(files: List<File>, dstDir: File, overwrite: Boolean, move: Boolean) {
        withContext(Dispatchers.IO) {
            if (!dstDir.exists()) dstDir.mkdirs()
            // The non-overwriting path reuses copyFilesToDirectory; sources become file Uris and
            // are deleted after copying when move is set.
            if (!overwrite) {
                copyFilesToDirectory(dstDir, files.map { Uri.fromFile(it) }, move, null)
                return@withContext
            }
            files.forEach { src ->
                val target = File(dstDir, src.name)
                // A file already sitting in dstDir under the same name is skipped; otherwise a
                // move would copy it onto itself and then delete it.
                if (src == target) return@forEach
                // Existing target files are replaced; the source is removed only after this
                // returns, so a thrown error leaves it in place.
                src.copyRecursively(target, true)
                if (move) src.deleteRecursively()
            }
        }
    }

    /**
     * Fails if the name is taken rather than reusing the folder; mkdirs also creates missing
     * parents of dir.
     */
    override suspend fun createDirectory(dir: File, name: String): File = withContext(Dispatchers.IO) {
        val directory = File(dir, name)
        if (directory.exists()) throw FileAlreadyExistsException(directory)
        if (!directory.mkdirs()) throw IOException("cannot create ${directory.path}")
        directory
    }

    /**
     * Renames within the same parent; an existing target throws before renameTo is tried, and a
     * false from renameTo becomes an IOException.
     */
    override suspend fun renameFile(file: File, newName: String) {
        withContext(Dispatchers.IO) {
            val target = File(file.parentFile, newName)
            if (target.exists()) throw FileAlreadyExistsException(target)
            if (!file.renameTo(target)) throw IOException("cannot rename ${file.name}")
        }
    }

    override suspend fun deleteFiles(files: List<File>, moveToRecycleBin: Boolean) {
        // With moveToRecycleBin the files are copied to trash and recorded; otherwise they are
        // removed for good, folders with their contents.
        if (moveToRecycleBin) {
            moveFileToTrash(files.map { Uri.fromFile(it) })
        } else {
            withContext(Dispatchers.IO) {
                files.forEach { it.deleteRecursively() }
            }
        }
    }

    /**
     * Moves the home folder's files to the private or the public home folder; a failed run leaves
     * the "continue migrating" flag set.
     */
    override suspend fun migrateFiles(toPrivate: Boolean, onProgress: suspend (index: Int, total: Int) -> Unit) {
        val fromDir = if (toPrivate) getRootDir() else getDefaultDir()
        val toDir = if (toPrivate) getDefaultDir() else getRootDir()
        // Order matters: the flag is cleared only after setSaveInPrivateStorage has recorded the
        // new location.
        appPreference.setShowContinueMigrateFilesButton(true)
        // Each moved file reports its index (from 0) out of the folder's file count.
        val total = fromDir.listFiles()?.size ?: 0
        var index = 0
        migrateFromOldHomeToNewHome(fromDir, toDir) { _, _ -> onProgress(index++, total) }
        appPreference.setSaveInPrivateStorage(toPrivate)
        appPreference.setShowContinueMigrateFilesButton(false)
    }

    override suspend fun continueMigrateFiles() {
        // Reruns migrateFiles toward the side given by the stored private-storage flag, taking
        // only the flow's first value and passing no onProgress.
        migrateFiles(appPreference.hasSaveInPrivateStorageFlow.first())
    }

    /**
     * Hands the files to the archive engine; the archive is written to outputFile, then copied
     * into the folder savePath when that is another folder.
     */
    override suspend fun archive(
        files: List<File>,
        outputFile: File,
        savePath: Uri,
        compressMode: CompressMode,
        password: String?
    ): String? {
        // CompressMode.z7z picks 7z; every other mode produces a zip.
        val archiverType = if (compressMode == CompressMode.z7z) ArchiverType.SevenZ else ArchiverType.Zip
        var errorMessage: String? = null
        val listener = object : ArchiveManager.EventListener {
            override fun onStart() {}
            override fun onProgress(progress: Float) {}
            // The engine reports its error message here; a null message counts as success below.
            override fun onComplete(file: File, exception: String?) {
                errorMessage = exception
            }
        }
        val archiver = ArchiveManager.archive(
            ArchiveConfig(outputFile.name, savePath, password ?: "", archiverType),
            listener
        )
        // Each selected file is an entry under its own name.
        archiver.archive(files, outputFile, "").exceptionOrNull()?.let {
            // A failed Result returns its message, or the exception's text when it has none,
            // before any copy is attempted.
            return it.message ?: it.toString()
        }
        // The extra copy needs no reported error, a save folder other than outputFile's folder and
        // an existing output; savePath must be a file Uri, since toFile rejects other schemes, and
        // copyTo leaves outputFile in place.
        if (errorMessage == null && savePath != Uri.fromFile(outputFile.parentFile) && outputFile.exists()) {
            withContext(Dispatchers.IO) {
                outputFile.copyTo(nextAvailableFile(File(savePath.toFile(), outputFile.name)))
            }
        }
        return errorMessage
    }

    /**
     * Hands the archive to the archive engine; password is (archive, password).
     */
    override suspend fun unArchive(
        entity: FileEntity,
        outputDir: File,
        password: Pair<String, String>?,
        option: UnzipOption?,
        isPreview: Boolean
    ): List<File> {
        // The entries go into a folder named after the archive, e.g. "a.zip" into outputDir/a.
        val output = UnArchiveManager.unArchive(
            entity.uri.toFile(),
            entity.uri.toFile().nextAvailableFileIn(outputDir),
            password?.second,
            null,
            null
        )
        // Only the second part of password reaches the engine, and the result is always a one-item
        // list holding what UnArchiveManager returned.
        return listOf(output)
    }

    /**
     * Non-recursive listing; hidden entries are dropped unless includeHidden is set, and the
     * caller's filter must also accept each file.
     */
    override suspend fun listFilesFiltered(
        dir: File,
        includeHidden: Boolean,
        filter: FileFilter,
        comparator: Comparator<FileEntity>
    ): List<FileEntity> =
        getListByDirectory(dir, false, FileFilter { file -> (includeHidden || !file.isHidden) && filter.accept(file) }, comparator)

    // Records the files in tb_file
    override suspend fun saveFiles(files: ArrayList<File>) {
        // Entities are built on Dispatchers.IO, then inserted in a single call.
        val entities = withContext(Dispatchers.IO) { files.map { FileUtils.createFileEntity(context, it) } }
        fileEntityDao.get().insert(entities)
    }

    override suspend fun deleteFiles(dir: File, files: List<File>) {
        withContext(Dispatchers.IO) {
            // Each file is looked up by name inside dir, not by its own path: with dir /b, an
            // entry /a/x.txt deletes /b/x.txt.
            files.forEach { File(dir, it.name).deleteRecursively() }
        }
    }

    override suspend fun copyFile(src: File, dir: File, onFlaw: (File, File?, Exception?) -> Unit) {
        withContext(Dispatchers.IO) {
            val target = File(dir, src.name)
            // Never overwrites: an existing target entry and any other per-file error go to onFlaw
            // with the target root, and copying goes on with the next file.
            src.copyRecursively(target, false) { file, exception ->
                onFlaw(file, target, exception)
                OnErrorAction.SKIP
            }
        }
    }

    override suspend fun listDirectory(dir: File, onEach: (FileEntity) -> Unit) {
        withContext(Dispatchers.IO) {
            // A dir that cannot be listed reports nothing.
            dir.listFiles()?.forEach { onEach(FileUtils.createFileEntity(context, it)) }
        }
    }

    /**
     * onProgress gets the bytes copied so far, the index of the file and the file count.
     */
    override suspend fun copyFilesTo(
        destDir: File,
        files: List<File>,
        overwrite: Boolean,
        onProgress: (Long, Int, Int) -> Unit
    ) {
        // copied totals the source bytes of the items done so far, measured after each copy: files
        // of 100 and 50 bytes report (100, 0, 2), then (150, 1, 2). A copy error throws and stops
        // the loop.
        withContext(Dispatchers.IO) {
            var copied = 0L
            files.forEachIndexed { index, file ->
                file.copyRecursively(File(destDir, file.name), overwrite)
                copied += file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
                onProgress(copied, index, files.size)
            }
        }
    }

    override suspend fun refreshFiles(files: List<File>) {
        // Files that no longer exist are filtered out before the rest are recorded again.
        saveFiles(ArrayList(files.filter { it.exists() }))
    }

    override suspend fun loadFiles(forceRefresh: Boolean) = scanFiles(forceRefresh)

    override suspend fun loadAppCategory(category: AppCategory) = scanAppStorage(category)

    /**
     * Callers get scanSignal as an untyped flow; thanks to replay they first see the latest scan
     * state.
     */
    override fun observeFiles(): Flow<*> = scanSignal

    /**
     * scanEvents has no replay, so only events emitted after subscribing arrive.
     */
    override fun observeDirs(): Flow<*> = scanEvents
}
