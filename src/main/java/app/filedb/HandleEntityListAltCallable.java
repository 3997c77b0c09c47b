/*
 * Passes a List of entities to handleMultiple of the dao's deleteAdapter2 within one transaction,
 * and returns the int count that handleMultiple reports.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class HandleEntityListAltCallable implements Callable<Integer> {
    public final TrashEntityDao_Impl dao;

    public final List list;

    public HandleEntityListAltCallable(TrashEntityDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            int count = this.dao.deleteAdapter2.handleMultiple(this.list);
            database.setTransactionSuccessful();
            return count;
        } finally {
            // endTransaction runs after the count is computed but before it reaches the caller. It
            // commits only if setTransactionSuccessful was called, and rolls back otherwise.
            database.endTransaction();
        }
    }
}
