/*
 * Declares how FileEntity lists are obtained from a file, a uri, the database, or lookups by type
 * and app category. FileEntityDataSourceImpl backs it with folder walks, MediaStore queries and
 * FileEntityDao.
 */
package com.britefen.zip.data

import android.net.Uri
import com.britefen.zip.data.model.AppCategory
import com.britefen.zip.data.model.FileCategory
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import java.io.File

/**
 * 文件数据源
 */
interface FileEntityDataSource {

    suspend fun createFileEntity(file: File): FileEntity

    /**
     * 获取目录下的所有文件
     */
    suspend fun getRecursiveFiles(): List<FileEntity>

    suspend fun insert(files: List<FileEntity>)

    suspend fun getFileEntitiesFromDb(fileTypes: List<FileType>): List<FileEntity>

    suspend fun getFilesByTypes(types: Array<FileType>, filter: ((FileEntity) -> Boolean)?): List<FileEntity>

    suspend fun getAppFiles(category: AppCategory, filter: ((FileEntity) -> Boolean)?): List<FileEntity>

    suspend fun getFileCount(fileCategory: FileCategory): Int

    /**
     * Not suspend, so implementations do this lookup on the calling thread.
     * FileEntityDataSourceImpl throws UriNoRecognitionException for uris it cannot read.
     */
    fun getFileEntity(uri: Uri): FileEntity?

    suspend fun getPicturesInDir(dir: String): List<FileEntity>

}
