package app.filedb

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/*
 * Room's util helpers are file facades, which Kotlin code cannot name as classes; these objects
 * hand the calls of the DAO code on to them.
 */

object CursorUtil {
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(c, name)
}

object DBUtil {
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        androidx.room.util.query(db, query, maybeCopy, signal)

    fun createCancellationSignal(): CancellationSignal = androidx.room.util.createCancellationSignal()!!
}

object StringUtil {
    fun newStringBuilder(): StringBuilder = androidx.room.util.newStringBuilder()

    fun appendPlaceholders(builder: StringBuilder, count: Int) =
        androidx.room.util.appendPlaceholders(builder, count)
}
