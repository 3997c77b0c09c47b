/*
 * Inserts one TrashEntity inside a transaction and returns, boxed as a Long, the row id that
 * insertAndReturnId yields for it.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import app.model.TrashEntity;

import java.util.concurrent.Callable;

public final class InsertTrashCallable implements Callable<Long> {
    public final TrashEntity entity;

    public final TrashEntityDao_Impl dao;

    public InsertTrashCallable(TrashEntityDao_Impl dao, TrashEntity trashEntity) {
        this.dao = dao;
        this.entity = trashEntity;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            // The id is taken before the commit. The finally block's endTransaction runs before
            // the value is handed back, and commits only because setTransactionSuccessful ran
            // first.
            long rowId = dao.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }
}
