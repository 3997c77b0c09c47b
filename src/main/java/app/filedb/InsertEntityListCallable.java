/*
 * Inserts a List of entities through the dao's insertAdapter in a single transaction, and returns
 * Unit.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertEntityListCallable implements Callable<Unit> {
    public final TrashEntityDao_Impl dao;

    public final List list;

    public InsertEntityListCallable(TrashEntityDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        // If insert throws partway through the list, the earlier rows are rolled back as well,
        // because setTransactionSuccessful is never reached.
        try {
            this.dao.insertAdapter.insert(this.list);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
