package com.britefen.zip.data

import android.os.Environment
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.fileSystem.FileDir
import java.io.File
import java.io.FileFilter
import java.util.Comparator
import android.net.Uri
import app.flow.ScanEvent
import app.flow.ScanSignal
import com.britefen.zip.ui.fileBrowser.UnzipOption
import com.britefen.zip.ui.widget.zip.CompressMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface FileDataSource {

    companion object {

        /**
         * Resolved once, when the companion is first used, and shared by every implementation;
         * FileEntityDataSourceImpl starts its recursive scan here.
         */
        val downloadDirectory: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    }

    fun getStorageRoot(): File

    suspend fun getExternalDir(requireWrite: Boolean): File

    // The private home folder, files/home
    fun getPrivateDir(): File = getDefaultDir()

    fun getDefaultDir(): File

    fun getRootDir(): File

    suspend fun listFilesFiltered(
        dir: File,
        includeHidden: Boolean,
        filter: FileFilter,
        comparator: Comparator<FileEntity>
    ): List<FileEntity>

    suspend fun saveFiles(files: ArrayList<File>)

    suspend fun deleteFiles(dir: File, files: List<File>)

    /**
     * onFlaw receives a source file, an optional file and an optional exception, so both of the
     * last two can be null.
     */
    suspend fun copyFile(src: File, dir: File, onFlaw: (File, File?, Exception?) -> Unit)

    suspend fun listDirectory(
        dir: File,
        onEach: (FileEntity) -> Unit
    )

    suspend fun copyFilesTo(
        destDir: File,
        files: List<File>,
        overwrite: Boolean,
        onProgress: (Long, Int, Int) -> Unit
    )

    /**
     * The folder of dirId; for Home, needUpdate picks the private home folder over the public one.
     */
    suspend fun getDirFile(dirId: FileDir, needUpdate: Boolean): File?

    suspend fun getDirectory(fileDir: FileDir, rootDir: Boolean): File? = getDirFile(fileDir, rootDir)

    suspend fun refreshFiles(files: List<File>)

    suspend fun loadFiles(forceRefresh: Boolean)

    suspend fun loadAppCategory(category: AppCategory)

    fun observeFiles(): Flow<*>

    fun observeDirs(): Flow<*>

    // Running while a scan is under way, Complete when it has ended
    val scanSignal: SharedFlow<ScanSignal>

    val fileListFlow: Flow<ScanSignal> get() = scanSignal

    val fileListFlowData: Flow<ScanSignal> get() = scanSignal

    // Start and Complete of each app-category scan
    val scanEvents: SharedFlow<ScanEvent>

    val filesFlow: Flow<ScanEvent> get() = scanEvents

    suspend fun getFilesByAppCategory(category: AppCategory) = scanAppStorage(category)

    suspend fun scanAppStorage(category: AppCategory)

    suspend fun scanFiles(isForce: Boolean)

    /**
     * Copies the uris into dir under unique names and returns the new files' uris.
     */
    suspend fun importFiles(uris: List<Uri>, dir: File): List<Uri>

    suspend fun copyFiles(files: List<File>, dstDir: File, overwrite: Boolean)

    suspend fun moveFiles(dir: File, files: List<File>, overwrite: Boolean)

    suspend fun createDirectory(dir: File, name: String): File

    suspend fun renameFile(file: File, newName: String)

    /**
     * With moveToRecycleBin the files go to the trash folder and tb_trash; otherwise they are
     * deleted for good.
     */
    suspend fun deleteFiles(files: List<File>, moveToRecycleBin: Boolean)

    suspend fun migrateFiles(toPrivate: Boolean, onProgress: suspend (index: Int, total: Int) -> Unit = { _, _ -> })

    suspend fun continueMigrateFiles()

    /**
     * Returns null on success, else the error message.
     */
    suspend fun archive(
        files: List<File>,
        outputFile: File,
        savePath: Uri,
        compressMode: CompressMode,
        password: String?
    ): String?

    suspend fun unArchive(
        entity: FileEntity,
        outputDir: File,
        password: Pair<String, String>?,
        option: UnzipOption?,
        isPreview: Boolean
    ): List<File>

    // Members of the implementation that hold the copy, import, scan and trash work
    suspend fun getListByDirectory(dir: File, recursive: Boolean, filter: FileFilter, comparator: Comparator<FileEntity>): List<FileEntity>

    suspend fun copyAssetsFileToHomeDir(isUseInternalStorage: Boolean)

    suspend fun copyAssetsFileToDir(targetDir: File, onFile: ((File) -> Unit)?)

    suspend fun importFileFromIntent(targetDir: File, uris: List<Uri>)

    suspend fun copyFilesToDirectory(
        dir: File,
        sources: List<Uri>,
        moveAfterCopy: Boolean,
        onFileCopy: (suspend (sourceUri: Uri, destinationUri: Uri) -> Unit)?,
    ): List<Uri>

    // Copies the files into dir, without a per-file callback
    suspend fun listFiles(dir: File, sources: List<Uri>, moveAfterCopy: Boolean = false): List<Uri> =
        copyFilesToDirectory(dir, sources, moveAfterCopy, null)

    suspend fun migrateFromOldHomeToNewHome(sourceDir: File, dir: File, onFileCopy: suspend (targetUri: Uri, sourceUri: Uri) -> Unit)

    suspend fun scanAll(fileEntityList: ArrayList<FileEntity>): ArrayList<FileEntity>

    suspend fun moveFileToTrash(sourceUriList: List<Uri>)
}
