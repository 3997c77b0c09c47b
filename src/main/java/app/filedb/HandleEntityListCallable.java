package app.filedb;

import androidx.room.RoomDatabase;

import common.UnitValue;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies trashEntityWriteAdapter to every list element in one transaction; the affected-row count
 * is discarded.
 */
public final class HandleEntityListCallable implements Callable<UnitValue> {
    public final TrashEntityDao_Impl dao;

    public final List list;

    public HandleEntityListCallable(TrashEntityDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public UnitValue call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.trashEntityListWriteAdapter.handleMultiple(this.list);
            // Skipped on any exception, so endTransaction rolls back the whole list.
            database.setTransactionSuccessful();
            return UnitValue.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
