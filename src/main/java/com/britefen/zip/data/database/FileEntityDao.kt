/*
 * Room queries on tb_file: rows matching a list of ids, and rows whose path is in a list and that
 * sit under one parent.
 */
package com.britefen.zip.data.database

import androidx.room.Dao
import androidx.room.Query
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType

@Dao
interface FileEntityDao: BaseDao<FileEntity> {
    @Query("SELECT * FROM tb_file WHERE fileId in (:ids)")
    suspend fun getFilesByIds(fileTypes: List<FileType>): List<FileEntity>

    @Query("SELECT * FROM tb_file WHERE filePath in (:paths) AND parent = :parent")
    suspend fun queryFilesByPathAndParent(fileTypes: ArrayList<FileType>, parentPath: String?): List<FileEntity>
}
