package com.britefen.zip.data

import android.net.Uri
import app.flow.FileCategoryParams
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.ImportType
import java.io.File
import java.util.Comparator

interface FileSystemItemDataSource {

    suspend fun scanFiles(
        dir: File,
        comparator: Comparator<File>,
        ignoreHiddenFile: Boolean,
        onFileLoading: (FileEntity) -> Unit,
        onFileLoaded: (List<FileEntity>) -> Unit
    ): List<FileEntity>

    suspend fun importFiles(criteria: ImportType, includeHiddenFiles: Boolean, matchThreshold: Int, onProgress: (Int) -> Unit)

    fun getImportedFiles(): ArrayList<FileEntity>

    /**
     * Null when no entity matches the path.
     */
    suspend fun getFileByPath(path: String): FileEntity?

    suspend fun getFilesFiltered(predicate: (FileEntity) -> Boolean): List<FileEntity>

    fun sortFiles(
        allFiles: List<FileEntity>,
        fileCategoryParams: FileCategoryParams
    ): ArrayList<FileEntity>

    /**
     * Returns a HashMap of counts, one entry per category.
     */
    fun getFileCountMap(): HashMap<FileCategory, Int>

    /**
     * Null when the uri maps to no known id.
     */
    fun getIdByUri(uri: Uri): Long?
}
