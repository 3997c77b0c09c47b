/*
 * Room queries on tb_trash, filtered by clearTime cutoffs, plus a full listing.
 */
package com.britefen.zip.data.database

import androidx.room.Dao
import androidx.room.Query
import app.model.TrashEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TrashEntityDao: BaseDao<TrashEntity> {
    /**
     * Room emits the count again whenever tb_trash changes; the cutoff stays fixed.
     */
    @Query("SELECT COUNT(*) FROM tb_trash WHERE clearTime < :before")
    fun observeExpiredTrash(before: Long): Flow<Int>

    @Query("SELECT * FROM tb_trash WHERE clearTime < :before")
    suspend fun getExpiredTrash(before: Long): List<TrashEntity>

    @Query("SELECT * FROM tb_trash")
    fun getAllTrash(): ArrayList<TrashEntity>

    /**
     * Returns rows after the cutoff, oldest first.
     */
    @Query("SELECT * FROM tb_trash WHERE clearTime > :before ORDER BY clearTime ASC")
    fun observeTrashOlderThan(before: Long): Flow<List<TrashEntity>>
}
