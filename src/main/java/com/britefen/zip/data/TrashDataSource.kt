package com.britefen.zip.data

import app.flow.TrashFlow
import app.model.TrashEntity
import app.model.TrashItem
import android.net.Uri
import com.britefen.zip.data.model.FileEntity
import java.io.File
import kotlinx.coroutines.flow.Flow

interface TrashDataSource {

    /**
     * Two views of the trash: TrashFlow state and a Flow of entity lists.
     */
    fun getTrashState(): TrashFlow<List<TrashItem>>

    // Count of the entries still kept
    val trashFlow: Flow<Int>

    // Empties the bin: every trashed file and row
    suspend fun getTrashSize()

    suspend fun moveToTrash(dest: File, files: List<FileEntity>)

    suspend fun delete(list: List<TrashEntity>)

    suspend fun deleteExpiredFile(days: Int)

    // Entries are kept 30 days
    suspend fun clearExpiredFiles() = deleteExpiredFile(30)

    suspend fun restoreFilesToDirectory(file: File, list: List<TrashItem>): List<Uri?>

    /**
     * Puts each trashed file back in the folder it was deleted from.
     */
    suspend fun restore(files: List<File>)
}
