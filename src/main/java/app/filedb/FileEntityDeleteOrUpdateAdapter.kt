/*
 * Supplies Room with either a delete-by-uri or a full-row update statement for FileEntity, chosen
 * by the kind passed at construction, and binds an entity's fields into the matching placeholders.
 * FileEntityDaoImpl builds one instance of each kind.
 */
package app.filedb

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.database.UriConverter
import com.britefen.zip.data.database.FileTypeConverter

class FileEntityDeleteOrUpdateAdapter(
	private val `dao`: FileEntityDaoImpl,
	__db: RoomDatabase,
	private val `_migration_1_kind`: Int
) : EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
	/**
	 * Kind 0 yields the DELETE; every other value falls through to the UPDATE OR REPLACE, which on
	 * a key conflict replaces the clashing row.
	 */
	public override fun createQuery() = when (_migration_1_kind) {
		0 -> "DELETE FROM `FileEntity` WHERE `uri` = ?"
		else -> "UPDATE OR REPLACE `FileEntity` SET `uri` = ?,`name` = ?,`modified` = ?,`length` = ?,`dir` = ?,`fileType` = ?,`mimeType` = ?,`childCount` = ?,`documentFileUri` = ? WHERE `uri` = ?"
	}

	override fun bind(statement: SupportSQLiteStatement, entity: FileEntity) {
		when(_migration_1_kind) {
			// A delete only needs the uri, bound as its string form at the sole placeholder.
			0 -> {
				val _tmp: String? = UriConverter.uriToString(entity.uri)
				if (_tmp == null) {
					statement.bindNull(1)
				} else {
					statement.bindString(1, _tmp)
				}
			}
			else -> {
				// Indexes 1 to 9 follow the SET column order and must stay in step with
				// createQuery.
				val _tmp_1: String? = UriConverter.uriToString(entity.uri)
				if (_tmp_1 == null) {
					statement.bindNull(1)
				} else {
					statement.bindString(1, _tmp_1)
				}
				if (entity.name == null) {
					statement.bindNull(2)
				} else {
					statement.bindString(2, entity.name)
				}
				statement.bindLong(3, entity.modified)
				statement.bindLong(4, entity.length)
				if (entity.dir == null) {
					statement.bindNull(5)
				} else {
					statement.bindString(5, entity.dir)
				}
				val _tmp_2: String = entity.fileType.name
				if (_tmp_2 == null) {
					statement.bindNull(6)
				} else {
					statement.bindString(6, _tmp_2)
				}
				if (entity.mimeType == null) {
					statement.bindNull(7)
				} else {
					statement.bindString(7, entity.mimeType)
				}
				statement.bindLong(8, entity.childCount.toLong())
				val _tmp_3: String? = UriConverter.uriToString(entity.documentFileUri)
				if (_tmp_3 == null) {
					statement.bindNull(9)
				} else {
					statement.bindString(9, _tmp_3)
				}
				// The WHERE key at index 10 is the same uri as the SET value, so an update
				// rewrites a row in place and never moves it to a new key.
				val _tmp_4: String? = UriConverter.uriToString(entity.uri)
				if (_tmp_4 == null) {
					statement.bindNull(10)
				} else {
					statement.bindString(10, _tmp_4)
				}
			}
		}
	}
}
