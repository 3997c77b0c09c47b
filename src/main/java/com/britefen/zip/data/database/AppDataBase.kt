/*
 * Room database over the file and trash tables, with one DAO per table and converters for URI and
 * file-type columns.
 */
package com.britefen.zip.data.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.model.TrashEntity
import com.britefen.zip.data.model.FileEntity
import javax.inject.Singleton

/**
 * The schema is at version 3, and Room generates the migration from version 2 to 3 only.
 */
@Database(
    entities = [
        FileEntity::class,
        TrashEntity::class
    ],
    version = 3,
    autoMigrations = [AutoMigration(from = 2, to = 3)]
)
@TypeConverters(
    UriConverter::class,
    FileTypeConverter::class,
)
@Singleton
abstract class AppDataBase : RoomDatabase() {

    abstract fun fileEntityDao(): FileEntityDao

    abstract fun trashEntityDao(): TrashEntityDao
}
