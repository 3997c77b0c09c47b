/*
 * Runs a Room query and maps each row's uri, name, sourceUri and deleteTime columns to a
 * TrashEntity, returning them all in cursor order. The statement is released in the finally block
 * of call, so each instance supports a single call. After it returns or throws, the statement must
 * not be used again.
 */
package app.filedb;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.TrashEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryTrashReleasingCallable implements Callable<List<TrashEntity>> {
    public final RoomSQLiteQuery statement;

    public final TrashEntityDao_Impl dao;

    public QueryTrashReleasingCallable(TrashEntityDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<TrashEntity> call() throws Exception {
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Indices are resolved by column name before any row is read, so the mapping does not
            // depend on the column order in the SELECT. A missing column throws before the loop
            // starts.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uri");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sourceUri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleteTime");
            // An empty result returns this list with no elements.
            ArrayList<TrashEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
            // The loop leaves only through the return in the else branch, once moveToNext reports
            // no further row.
            while (true) {
                if (cursorQuery.moveToNext()) {
                    // Each text column is checked with isNull first, so SQL NULL becomes a Java
                    // null instead of being read with getString.
                    String uri = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                    String name = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                    String sourceUri = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                    long deleteTime = cursorQuery.getLong(columnIndexOrThrow4);
                    TrashEntity entity = new TrashEntity(uri, name, sourceUri, deleteTime);
                    arrayList.add(entity);
                } else {
                    return arrayList;
                }
            }
        } finally {
            // The cursor is closed before the statement is released. Both steps run even when the
            // column lookup or a row read throws.
            cursorQuery.close();
            this.statement.release();
        }
    }
}
