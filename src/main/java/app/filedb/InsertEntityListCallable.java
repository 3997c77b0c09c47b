package app.filedb;

import androidx.room.RoomDatabase;

import common.UnitValue;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the whole list in one transaction: either every element is written or, on any exception,
 * none. An empty list writes nothing.
 */
public final class InsertEntityListCallable implements Callable<UnitValue> {
    public final TrashEntityDao_Impl dao;

    public final List list;

    public InsertEntityListCallable(TrashEntityDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public UnitValue call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            this.dao.insertionAdapterOfTrashEntity.insert(this.list);
            database.setTransactionSuccessful();
            return UnitValue.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
