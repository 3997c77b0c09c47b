package com.britefen.zip.data

import app.flow.TrashFlow
import app.model.TrashEntity
import com.britefen.zip.data.model.FileEntity
import java.io.File
import kotlinx.coroutines.flow.Flow

interface TrashDataSource {

    /**
     * Two views of the trash: TrashFlow state and a Flow of entity lists.
     */
    fun getTrashState(): TrashFlow

    fun getTrashFlow(): Flow<List<TrashEntity>>

    suspend fun getTrashSize(): Long

    suspend fun moveToTrash(dest: File, files: List<FileEntity>)

    suspend fun delete(list: List<TrashEntity>)

    suspend fun restoreTrashItem(id: Int)
}
