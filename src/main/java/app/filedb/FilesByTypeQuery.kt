/*
 * Executes a prepared select on the DAO's database and turns each result row into a FileEntity, in
 * the order the SQL returns them, as built by getFilesByIds. It resolves every column index by
 * name before iterating and reads nullable text columns with an isNull check. It rebuilds Uri and
 * FileType values from their stored strings. Once done, successful or not, it closes the cursor
 * and releases the pooled statement.
 */
package app.filedb

import android.database.Cursor
import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import java.util.concurrent.Callable

class FilesByTypeQuery(
	private val `dao`: FileEntityDaoImpl,
	private val `query`: RoomSQLiteQuery
) : Callable<List<FileEntity>> {
	override fun call(): List<FileEntity> {
		val _db: RoomDatabase = `dao`.__db
		val _cursor: Cursor = DBUtil.query(_db, `query`, false, null)
		try {
			// Index lookup throws right away when a named column is absent from the result.
			val _cursorIndexOfUri: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "uri")
			val _cursorIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
			val _cursorIndexOfModified: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
					"modified")
			val _cursorIndexOfLength: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "length")
			val _cursorIndexOfDir: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "dir")
			val _cursorIndexOfFileType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType")
			val _cursorIndexOfMimeType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType")
			val _cursorIndexOfChildCount: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
					"childCount")
			val _cursorIndexOfDocumentFileUri: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
					"documentFileUri")
			// Capacity equals the cursor's row count, so the list is never resized while filling.
			val _result: MutableList<FileEntity> = ArrayList<FileEntity>(_cursor.getCount())
			while (_cursor.moveToNext()) {
				val _tmpUri: Uri?
				val _tmp: String?
				_tmp = if (_cursor.isNull(_cursorIndexOfUri)) {
					null
				} else {
					_cursor.getString(_cursorIndexOfUri)
				}
				// A NULL column gives a null Uri; any stored string goes through Uri.parse.
				_tmpUri = if (_tmp != null) Uri.parse(_tmp) else null
				val _tmpName: String?
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName)
				}
				val _tmpModified: Long
				_tmpModified = _cursor.getLong(_cursorIndexOfModified)
				val _tmpLength: Long
				_tmpLength = _cursor.getLong(_cursorIndexOfLength)
				val _tmpDir: String?
				if (_cursor.isNull(_cursorIndexOfDir)) {
					_tmpDir = null
				} else {
					_tmpDir = _cursor.getString(_cursorIndexOfDir)
				}
				val _tmpFileType: FileType
				val _tmp_1: String
				_tmp_1 = _cursor.getString(_cursorIndexOfFileType)
				// The stored enum name is decoded with valueOf, which throws
				// IllegalArgumentException for an unknown name.
				_tmpFileType = FileType.valueOf(_tmp_1)
				val _tmpMimeType: String?
				if (_cursor.isNull(_cursorIndexOfMimeType)) {
					_tmpMimeType = null
				} else {
					_tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
				}
				val _tmpChildCount: Int
				_tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount)
				val _tmpDocumentFileUri: Uri?
				val _tmp_2: String?
				_tmp_2 = if (_cursor.isNull(_cursorIndexOfDocumentFileUri)) {
					null
				} else {
					_cursor.getString(_cursorIndexOfDocumentFileUri)
				}
				_tmpDocumentFileUri = if (_tmp_2 != null) Uri.parse(_tmp_2) else null
				// A NULL in uri, name, dir or mimeType makes the !! throw NullPointerException and
				// ends the whole read; documentFileUri is the one nullable field passed on.
				val _item: FileEntity = FileEntity(_tmpUri!!,_tmpName!!,_tmpModified,_tmpLength,_tmpDir!!,_tmpFileType,
						_tmpMimeType!!,_tmpChildCount,_tmpDocumentFileUri)
				_result.add(_item)
			}
			return _result
		} finally {
			// Release hands the statement back to Room's pool; neither the cursor nor the query is
			// usable afterwards.
			_cursor.close()
			`query`.release()
		}
	}
}
