/*
 * Binds a FileEntity into an INSERT OR REPLACE for Room, so inserting an entity whose key already
 * exists replaces the old row.
 */
package app.filedb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.database.UriConverter
import com.britefen.zip.data.database.FileTypeConverter

class FileEntityInsertAdapter(
	private val `dao`: FileEntityDaoImpl,
	__db: RoomDatabase
) : EntityInsertionAdapter<FileEntity>(__db) {
	override fun createQuery(): String = "INSERT OR REPLACE INTO `FileEntity` (`uri`,`name`,`modified`,`length`,`dir`,`fileType`,`mimeType`,`childCount`,`documentFileUri`) VALUES (?,?,?,?,?,?,?,?,?)"

	/**
	 * Placeholder indexes follow the column list in createQuery, from uri at 1 through
	 * documentFileUri at 9; reordering either side puts values in the wrong columns.
	 */
	override fun bind(statement: SupportSQLiteStatement, entity: FileEntity) {
		val _tmp: String? = UriConverter.uriToString(entity.uri)
		if (_tmp == null) {
			statement.bindNull(1)
		} else {
			statement.bindString(1, _tmp)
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
		// The file type is stored as its enum constant name, the form FileType.valueOf reads back
		// in the queries.
		val _tmp_1: String = entity.fileType.name
		if (_tmp_1 == null) {
			statement.bindNull(6)
		} else {
			statement.bindString(6, _tmp_1)
		}
		if (entity.mimeType == null) {
			statement.bindNull(7)
		} else {
			statement.bindString(7, entity.mimeType)
		}
		// childCount is widened to Long because SQLite binds integers as 64-bit values.
		statement.bindLong(8, entity.childCount.toLong())
		val _tmp_2: String? = UriConverter.uriToString(entity.documentFileUri)
		if (_tmp_2 == null) {
			statement.bindNull(9)
		} else {
			statement.bindString(9, _tmp_2)
		}
	}
}
