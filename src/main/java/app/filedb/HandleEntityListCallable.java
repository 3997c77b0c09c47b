/*
 * Applies handleMultiple of the dao's updateAdapter2 to a List in one transaction. It drops the
 * count handleMultiple returns and yields Unit, so a caller learns only of success or of the
 * thrown exception.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class HandleEntityListCallable implements Callable<Unit> {
    public final TrashEntityDao_Impl dao;

    public final List list;

    public HandleEntityListCallable(TrashEntityDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        // An exception on any element skips setTransactionSuccessful, so the whole list is rolled
        // back together.
        try {
            this.dao.updateAdapter2.handleMultiple(this.list);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
