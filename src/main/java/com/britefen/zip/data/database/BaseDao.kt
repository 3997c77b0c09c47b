/*
 * Generic Room insert, update and delete operations that each entity DAO inherits for its own row
 * type.
 */
package com.britefen.zip.data.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    /**
     * With REPLACE, a row whose key already exists is overwritten; the call returns the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: Array<out T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: Array<out T>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: List<T>)

    /**
     * Matches rows by primary key and returns how many were removed.
     */
    @Delete
    suspend fun delete(obj: Array<out T>): Int

    @Delete
    suspend fun delete(obj: List<T>): Int
}
