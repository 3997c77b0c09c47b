package com.britefen.zip.data

import android.os.Environment
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.ui.fileSystem.FileDir
import java.io.File
import java.io.FileFilter
import java.util.Comparator
import kotlinx.coroutines.flow.p_2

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

    suspend fun getExternalDir(requireWrite: Boolean): File?

    fun getDefaultDir(): File

    fun getRootDir(): File

    suspend fun listFilesFiltered(
        dir: File,
        includeHidden: Boolean,
        filter: FileFilter,
        comparator: Comparator<File>
    ): List<File>?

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
     * The result can be null; createWhenNotExist decides whether a missing directory is created.
     */
    suspend fun getDirFile(dirId: FileDir, createWhenNotExist: Boolean): File?

    suspend fun refreshFiles(files: List<File>)

    suspend fun loadFiles(forceRefresh: Boolean)

    suspend fun loadAppCategory(category: AppCategory)

    fun observeFiles(): p_2<*>

    fun observeDirs(): p_2<*>
}
