package app.filedb

import androidx.room.migration.Migration

/**
 * The manual migration from schema 1 to 2, added to the database builder.
 */
@JvmField
val MIGRATIONS_1_2: Migration = Migration1To2(1, 2)
