/*
 * Runs a Room query and maps every result row to a TrashEntity, built from the uri, name,
 * sourceUri and deleteTime columns, returning them in cursor order as a list. The statement is
 * kept until finalize, so call may be invoked repeatedly against it, and each call opens and
 * closes its own cursor.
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

public final class QueryTrashCallable implements Callable<List<TrashEntity>> {
    public final RoomSQLiteQuery statement;

    public final TrashEntityDao_Impl dao;

    public QueryTrashCallable(TrashEntityDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Releasing here rather than in call keeps the statement usable for repeated calls. It is
     * handed back only when the collector finalizes this object.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public List<TrashEntity> call() throws Exception {
        Cursor cursorQuery = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Column positions are resolved by name once, before the row loop.
            // getColumnIndexOrThrow throws if the query result lacks a column with that name, so
            // the selected columns must keep these names.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uri");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sourceUri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleteTime");
            // getCount presizes the list to the number of rows, so an empty result yields an empty
            // list, never null.
            ArrayList<TrashEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Each of the three text columns becomes null where it holds SQL NULL, and
                // deleteTime is read as a long. The arguments follow the constructor's order: uri,
                // name, sourceUri, deleteTime.
                arrayList.add(new TrashEntity(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }
}
