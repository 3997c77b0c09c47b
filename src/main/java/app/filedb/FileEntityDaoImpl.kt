/*
 * Implements the FileEntity data access contract on a Room database by wiring insert, delete and
 * update adapters and passing each operation to a Callable run through CoroutinesRoom.execute.
 * Mutations run with the transaction flag set. The two queries build their SQL at call time and
 * bind arguments into a pooled RoomSQLiteQuery. They then hand it to FilesByTypeAndDirQuery or
 * FilesByTypeQuery, which read the cursor and release the statement. The adapters and callables
 * receive this instance so they can reach __db.
 */
package app.filedb

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.britefen.zip.data.database.FileEntityDao
import com.britefen.zip.data.model.FileEntity
import com.britefen.zip.data.model.FileType
import com.britefen.zip.data.database.UriConverter
import com.britefen.zip.data.database.FileTypeConverter

class FileEntityDaoImpl(
	__db: RoomDatabase
) : FileEntityDao {
	@JvmField
	val __db: RoomDatabase

	@JvmField
	val __insertAdapterOfFileEntity: EntityInsertionAdapter<FileEntity>

	@JvmField
	val __deleteAdapterOfFileEntity: EntityDeletionOrUpdateAdapter<FileEntity>

	@JvmField
	val __updateAdapterOfFileEntity: EntityDeletionOrUpdateAdapter<FileEntity>

	val uriConverter: UriConverter = UriConverter()

	val fileTypeConverter: FileTypeConverter = FileTypeConverter()
	/**
	 * One adapter class serves both deletes and updates; the third argument 0 selects the DELETE
	 * statement and any other value the UPDATE statement.
	 */
	init {
		this.__db = __db
		this.__insertAdapterOfFileEntity = FileEntityInsertAdapter(this, __db)
		this.__deleteAdapterOfFileEntity = FileEntityDeleteOrUpdateAdapter(this, __db, 0)
		this.__updateAdapterOfFileEntity = FileEntityDeleteOrUpdateAdapter(this, __db, 1)
	}

	/**
	 * Passing true as the second argument makes Room wrap the callable in a database transaction.
	 */
	public override suspend fun insert(fileEntity: FileEntity): Long = CoroutinesRoom.execute(__db,
			true, InsertFileCallable(this, fileEntity))

	public override suspend fun insert(fileEntities: Array<out FileEntity>): Unit =
			CoroutinesRoom.execute(__db, true, InsertFileArrayCallable(this, fileEntities))

	public override suspend fun insert(fileEntities: List<FileEntity>): Unit =
			CoroutinesRoom.execute(__db, true, InsertFileListCallable(this, fileEntities))

	public override suspend fun update(fileEntities: List<FileEntity>): Unit =
			CoroutinesRoom.execute(__db, true, DeleteTrashListCallable(this, fileEntities))

	public override suspend fun update(vararg fileEntities: FileEntity): Int =
			CoroutinesRoom.execute(__db, true, HandleFileEntitiesCallable(this, fileEntities))

	public override suspend fun delete(fileEntities: List<FileEntity>): Int =
			CoroutinesRoom.execute(__db, true, UpdateFileListCallable(this, fileEntities))

	public override suspend fun delete(vararg fileEntities: FileEntity): Int =
			CoroutinesRoom.execute(__db, true, UpdateFileArrayCallable(this, fileEntities))

	public override suspend fun queryFilesByPathAndParent(fileTypes: ArrayList<FileType>,
			parentPath: String?): List<FileEntity> {
		// Builds one placeholder per file type inside IN, then one more for the LIKE pattern; with
		// two types the SQL reads fileType in (?,?) AND dir LIKE ? and takes three arguments, the
		// path landing at index 3.
		val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
		_stringBuilder.append("SELECT * FROM FILEENTITY WHERE fileType in (")
		val _inputSize: Int = fileTypes.size
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(") AND dir LIKE ")
		_stringBuilder.append("?")
		_stringBuilder.append(" ORDER BY modified DESC")
		val _sql: String = _stringBuilder.toString()
		val _argCount: Int = 1 + _inputSize
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
		var _argIndex: Int = 1
		// Types are stored by enum constant name, so each is bound as its name string, in list
		// order, starting at index 1.
		for (_item: FileType in fileTypes) {
			val _tmp: String = _item.name
			if (_tmp == null) {
				_statement.bindNull(_argIndex)
			} else {
				_statement.bindString(_argIndex, _tmp)
			}
			_argIndex++
		}
		// parentPath is used as the LIKE pattern exactly as given, so callers must add any %
		// wildcards themselves; a null binds NULL, which matches no row.
		_argIndex = 1 + _inputSize
		if (parentPath == null) {
			_statement.bindNull(_argIndex)
		} else {
			_statement.bindString(_argIndex, parentPath)
		}
		// The signal lets a cancelled coroutine stop the read, which runs outside a transaction.
		val _cancellationSignal: CancellationSignal = DBUtil.createCancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, FilesByTypeAndDirQuery(
				this, _statement))
	}

	/**
	 * Same pattern without the directory filter: the argument count equals the number of types,
	 * and rows come newest modified first.
	 */
	public override suspend fun getFilesByIds(fileTypes: List<FileType>): List<FileEntity> {
		val _stringBuilder: StringBuilder = StringUtil.newStringBuilder()
		_stringBuilder.append("SELECT * FROM FILEENTITY WHERE fileType in (")
		val _inputSize: Int = fileTypes.size
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(") ORDER BY modified DESC")
		val _sql: String = _stringBuilder.toString()
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
		var _argIndex: Int = 1
		for (_item: FileType in fileTypes) {
			val _tmp: String = _item.name
			if (_tmp == null) {
				_statement.bindNull(_argIndex)
			} else {
				_statement.bindString(_argIndex, _tmp)
			}
			_argIndex++
		}
		val _cancellationSignal: CancellationSignal = DBUtil.createCancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, FilesByTypeQuery(this,
				_statement))
	}
}
