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
import filetype.allowedFileTypes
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import permission.PermissionUtils
import storage.StorageUtils
import timber.log.Timber
import app.model.TrashEntity

class FileDataSourceImpl(
    private val context: Context,
    private val fileEntityDao: Lazy<FileEntityDao>,
    private val trashEntityDao: Lazy<TrashEntityDao>,
    private val appPreference: AppPreference,
    private val documentFileDataSource: AppStrings,
    private val fileContract: FileContract,
) : FileDataSource {

    private val zipCacheDir = File(context.cacheDir, "zip_cache").apply {
        if (!exists()) mkdirs()
    }

    private val _scanSignal =
        MutableSharedFlow<ScanSignal>(replay = 1)
    override val scanSignal: SharedFlow<ScanSignal> = _scanSignal.asSharedFlow()

    private val _scanEvents =
        MutableSharedFlow<ScanEvent>()
    override val scanEvents: SharedFlow<ScanEvent> = _scanEvents.asSharedFlow()


    override fun getDefaultDir(): File = File(context.filesDir, "home").apply {
        if (!exists()) mkdirs()
    }

    override fun getRootDir(): File = File(context.getExternalFilesDir(null), "home").apply {
        if (!exists()) mkdirs()
    }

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
        val pathAsDirAuthority = PermissionUtils.isSafPath(context, dir)
        return withContext(Dispatchers.Default) {
            getListByDirectoryTask(pathAsDirAuthority, this@FileDataSourceImpl, dir, recursive, filter, comparator)
        }
    }

    override suspend fun copyAssetsFileToHomeDir(isUseInternalStorage: Boolean) {
        val dir = getExternalDir(isUseInternalStorage)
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

    override suspend fun copyFilesToDirectory(
        dir: File,
        sources: List<Uri>,
        moveAfterCopy: Boolean,
        onFileCopy: (suspend (sourceUri: Uri, destinationUri: Uri) -> Unit)?,
    ): List<Uri> {
        val sourceRemoves = mutableListOf<Uri>()
        val destinations = sources.mapNotNull { sourceUri ->
            Timber.tag("FileDataSourceImpl").d("copyFilesToDirectory sourceUri: $sourceUri")
            val name = fileContract.getName(sourceUri)
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: return@mapNotNull null
            val destination = File(dir, name)
            // A name clash yields a different destination instead of overwriting an existing file.
            val destinationUri = fileContract.getUniqueUri(Uri.fromFile(destination))

            try {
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
                // Removes any partly written destination before the error is classified, so a
                // failed copy leaves no truncated file behind.
                fileContract.delete(destinationUri)

                when {
                    // A full disk surfaces as an IOException wrapping ENOSPC and is rethrown as
                    // NoEnoughSpaceException, which aborts the whole batch, so no source queued
                    // for removal is deleted.
                    e is IOException && e.cause is ErrnoException && (e.cause as ErrnoException).errno == OsConstants.ENOSPC -> throw NoEnoughSpaceException
                    // A source that vanished mid-copy is skipped rather than failing the remaining
                    // sources.
                    e is NoSuchFileException -> {
                        null
                    }

                    else -> throw e
                }
            }.also {
                onFileCopy?.invoke(sourceUri, destinationUri)
            }
        }

        // Sources are deleted only after every copy has finished without throwing, so a move
        // interrupted by an exception keeps all originals.
        sourceRemoves.forEach {
            fileContract.delete(it)
        }
        return destinations
    }

    override suspend fun migrateFromOldHomeToNewHome(
        sourceDir: File,
        dir: File,
        onFileCopy: suspend (targetUri: Uri, sourceUri: Uri) -> Unit,
    ) {
        // The count is taken before copying so progress has a fixed total; an unlistable sourceDir
        // returns without copying anything.
        val sum = sourceDir.listFiles()?.size ?: return
        // Shared by every per-file callback so the progress index keeps counting across separate
        // copy calls.
        val index = Ref.IntRef()

        sourceDir.listFiles()?.forEach {
            it?.also {
                val fileEntityList = listOf(Uri.fromFile(it))
                val callback = onFileCopy.migrateFileCallback(index, sum)
                // Each file is copied in its own call with moveAfterCopy set, so each source is
                // deleted as soon as its own copy succeeds.
                copyFilesToDirectory(dir, fileEntityList, true, callback)
            }
        }

    }

    override suspend fun scanAll(fileEntityList: ArrayList<FileEntity>): ArrayList<FileEntity> {
        // The signal replays its latest value, so a late collector still sees whether a scan is
        // running. If anything below throws, End is never emitted.
        _scanSignal.emit(ScanSignal.Start)

        var resultList = arrayListOf<FileEntity>()

        // Android 11 及以上且已授权时，通过 SAF 扫描应用目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            StorageUtils.hasPersistedAndroidDataPermission(context)
        ) {
            // These results are stored per category before the full scan runs. Directories are
            // dropped so only files reach the database.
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

        _scanSignal.emit(ScanSignal.End)
        return resultList
    }

    private suspend fun getFileEntityListFromSAF(
        dir: File,
        safOnly: Boolean,
    ): List<FileEntity> {
        val pathAsDirAuthority =
            PermissionUtils.isSafPath(context, dir)
        val scanResultList = if (pathAsDirAuthority) {
            // A SAF-only path without persisted access yields nothing rather than an error.
            if (!StorageUtils.hasPersistedAndroidDataPermission(context)) {
                return emptyList()
            }
            val uri = StorageUtils.toDocumentUri(dir.path).toUri()
            val rootDir = uri?.run { StorageUtils.findDocumentFile(context, this) }
                ?: return emptyList()
            // Activity is sampled once here, so a cancellation after this point is not seen by the
            // listing.
            val inactive = !coroutineContext.isActive
            documentFileDataSource.listDocumentFiles(rootDir, inactive) { true }
                ?: emptyList()
        } else {
            // In SAF-only mode, plain paths are skipped, leaving them to the full scan.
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
        return category.files.map { dir ->
            getFileEntityListFromSAF(dir, safOnly)
        }.flatten()
    }

    override suspend fun scanAppStorage(category: AppCategory) {
        // These events have no replay, so with no collector subscribed, Start and Complete are
        // lost.
        _scanEvents.emit(Start(category))

        val scanResultList = scanAppStorageThroughSAF(category, safOnly = false)
        fileEntityDao.get().insert(scanResultList)

        _scanEvents.emit(Complete(scanResultList, category))

    }

    override suspend fun getDirFile(fileDir: FileDir, internal: Boolean): File {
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

    override suspend fun moveFileToTrash(sourceUriList: List<Uri>) {
        val destinations = HashMap<File, File>()

        // The callback records each trash destination against its source, and the lookup below
        // relies on that mapping.
        val newSourceUriList =
            copyFilesToDirectory(getTrashDir(), sourceUriList, true, destinationListCallback(destinations))
        val trashDir = getTrashDir().path
        val filteredSourceFiles =
            newSourceUriList.map { it.toFile() }.filter {
                Timber.tag("FileDataSourceImpl")
                    .d("trash entity filter, parent ${it.parent} and trash path $trashDir")
                // Keeps only copies that landed directly in the trash directory, since only those
                // get a trash record.
                it.parent == trashDir
            }
        val trashEntityList =
            filteredSourceFiles.map {
                // Maps the trash copy back to its original location, whose name is stored as the
                // original name.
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
}
