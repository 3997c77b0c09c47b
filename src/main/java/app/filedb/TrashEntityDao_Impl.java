/*
 * Room DAO for the TrashEntity table. Reads come in three forms: a suspending one-shot query,
 * Flows that rerun their query whenever TRASHENTITY changes, and a blocking getAllTrash that maps
 * the cursor itself. Each write method wraps the entities in a callable and hands it to
 * CoroutinesRoom.execute with the transaction flag set. Callables such as UpdateTrashArrayCallable
 * reach the table through this object's adapters and database field.
 */
package app.filedb;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.TrashEntity;

import com.britefen.zip.data.database.TrashEntityDao;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class TrashEntityDao_Impl implements TrashEntityDao {

    public final RoomDatabase database;
    public final TrashEntityInsertAdapter insertAdapter;
    /**
     * Delete and update share one adapter class; only the int passed to its constructor, 0 or 1,
     * tells them apart, and UpdateTrashArrayCallable uses the one built with 1.
     */
    public final TrashEntityWriteAdapter deleteAdapter2;
    public final TrashEntityWriteAdapter updateAdapter2;

    public TrashEntityDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TrashEntityInsertAdapter(database);
        this.deleteAdapter2 = new TrashEntityWriteAdapter(database, 0);
        this.updateAdapter2 = new TrashEntityWriteAdapter(database, 1);
    }

    @Override
    public final Object getExpiredTrash(long deleteTime, final Continuation<? super List<TrashEntity>> continuation) {
        // Selects rows whose deleteTime is at or before the bound value: with 1000 bound, rows at
        // 900 and 1000 are returned and a row at 1001 is not.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM TRASHENTITY where deleteTime <= ?", 1);
        sqlQuery.bindLong(1, deleteTime);
        // The cancellation signal lets the query be interrupted if the calling coroutine is
        // cancelled; false means this read runs outside a transaction.
        final CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        final QueryTrashReleasingCallable callable = new QueryTrashReleasingCallable(this, sqlQuery);
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    @Override
    public final Flow<Integer> observeExpiredTrash(long deleteTime) {
        // Counts rows with deleteTime strictly greater than the bound value, the complement of
        // getExpiredTrash's condition; with 1000 bound, a row at 1000 is not counted.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT count() FROM TRASHENTITY where deleteTime > ?", 1);
        sqlQuery.bindLong(1, deleteTime);
        // Only changes to TRASHENTITY make the Flow rerun the count.
        final String[] array = {"TRASHENTITY"};
        final QueryCountCallable queryCountCallable = new QueryCountCallable(this, sqlQuery);
        return CoroutinesRoom.createFlow(this.database, false, array, queryCountCallable);
    }

    @Override
    public final Flow<List<TrashEntity>> observeTrashOlderThan(long deleteTime) {
        // Same filter as observeExpiredTrash but returns the rows themselves, lowest deleteTime
        // first, and is likewise re-queried on each TRASHENTITY change.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM TRASHENTITY where deleteTime > ? ORDER BY deleteTime", 1);
        sqlQuery.bindLong(1, deleteTime);
        final java.lang.String[] array = new String[] { "TRASHENTITY" };
        final QueryTrashCallable queryTrashCallable = new QueryTrashCallable(this, sqlQuery);
        return CoroutinesRoom.createFlow(this.database, false, array, queryTrashCallable);
    }

    @Override
    public final ArrayList getAllTrash() {
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM trashentity", 0);
        final RoomDatabase db = this.database;
        // Blocking read: Room's check throws if this is called from inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(db, sqlQuery, false, null);
        ArrayList list;
        try {
            // Column positions are looked up once by name and reused for every row; a missing
            // column throws instead of reading the wrong index.
            final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uri");
            final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sourceUri");
            final int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "deleteTime");
            final ArrayList list2 = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String uri;
                if (query.isNull(columnIndexOrThrow)) {
                    uri = null;
                } else {
                    uri = query.getString(columnIndexOrThrow);
                }
                String name;
                if (query.isNull(columnIndexOrThrow2)) {
                    name = null;
                } else {
                    name = query.getString(columnIndexOrThrow2);
                }
                String str;
                if (query.isNull(columnIndexOrThrow3)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow3);
                }
                // deleteTime is read with getLong and has no null check, unlike the three text
                // columns.
                list2.add(new TrashEntity(uri, name, str, query.getLong(columnIndexOrThrow4)));
            }
            list = list2;
        } finally {
            // Closing the cursor and releasing the query run even when mapping throws; the
            // released RoomSQLiteQuery must not be used again.
            query.close();
            sqlQuery.release();
        }
        return list;
    }

    @Override
    public Object delete(TrashEntity[] trashEntityArr, Continuation<? super Integer> continuation) {
        final HandleEntityArrayCallable callable = new HandleEntityArrayCallable(this, trashEntityArr);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object update(TrashEntity[] entities, Continuation<? super Integer> continuation) {
        final UpdateTrashArrayCallable callable = new UpdateTrashArrayCallable(this, entities);
        // true runs the callable inside a transaction; the Integer the continuation receives is
        // the row count the update adapter reports.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object delete(List<? extends TrashEntity> entities, Continuation<? super Integer> continuation) {
        final HandleEntityListAltCallable callable = new HandleEntityListAltCallable(this, entities);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object insert(TrashEntity entity, Continuation<? super Long> continuation) {
        final InsertTrashCallable callable = new InsertTrashCallable(this, entity);
        // insert(entity) resumes with a Long row id, while the list and array inserts and the list
        // update resume with Unit and report no count.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object update(List<? extends TrashEntity> entities, Continuation<? super Unit> continuation) {
        final HandleEntityListCallable callable = new HandleEntityListCallable(this, entities);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object insert(List<? extends TrashEntity> entities, Continuation<? super Unit> continuation) {
        final InsertEntityListCallable callable = new InsertEntityListCallable(this, entities);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object insert(TrashEntity[] entities, Continuation<? super Unit> continuation) {
        final InsertEntityArrayCallable callable = new InsertEntityArrayCallable(this, entities);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
