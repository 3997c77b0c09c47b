/*
 * Runs a Room query and returns the first column of its first row as an Integer. It returns null
 * when there is no row or when that value is SQL NULL.
 */
package app.filedb;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class QueryCountCallable implements Callable<Integer> {
    public final RoomSQLiteQuery statement;

    public final TrashEntityDao_Impl dao;

    public QueryCountCallable(TrashEntityDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The statement is released only when this object is finalized, not in call, so call can run
     * the same query more than once.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public Integer call() throws Exception {
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // moveToFirst is false for an empty result, which falls through to return null. The
            // finally block closes the cursor on every path, including exceptions.
            if (cursorQuery.moveToFirst()) {
                return !cursorQuery.isNull(0) ? Integer.valueOf(cursorQuery.getInt(0)) : null;
            }
            return null;
        } finally {
            cursorQuery.close();
        }
    }
}
