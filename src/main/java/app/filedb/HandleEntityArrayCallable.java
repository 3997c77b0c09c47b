/*
 * Runs handleMultiple of the dao's deleteAdapter2 over an array of TrashEntity objects inside one
 * database transaction, and returns the count that handleMultiple reports.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import app.model.TrashEntity;

import java.util.concurrent.Callable;

public final class HandleEntityArrayCallable implements Callable<Integer> {
    public final TrashEntity[] entities;

    public final TrashEntityDao_Impl dao;

    public HandleEntityArrayCallable(TrashEntityDao_Impl dao, TrashEntity[] entityArray) {
        this.dao = dao;
        this.entities = entityArray;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        // setTransactionSuccessful is reached only if handleMultiple returns normally. On an
        // exception, endTransaction in the finally block rolls back every change in the array.
        try {
            int count = this.dao.deleteAdapter2.handleMultiple(this.entities);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
