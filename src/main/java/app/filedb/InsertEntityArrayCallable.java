/*
 * Inserts an array of TrashEntity objects through the dao's insertAdapter inside one transaction.
 * It returns Unit, so no row ids reach the caller.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import app.model.TrashEntity;

import java.util.concurrent.Callable;

public final class InsertEntityArrayCallable implements Callable<Unit> {
    public final TrashEntity[] entities;

    public final TrashEntityDao_Impl dao;

    public InsertEntityArrayCallable(TrashEntityDao_Impl dao, TrashEntity[] entityArray) {
        this.dao = dao;
        this.entities = entityArray;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        // The inserts commit together. If insert throws, setTransactionSuccessful is skipped and
        // endTransaction discards all rows of the array, including those already written.
        try {
            this.dao.insertAdapter.insert(this.entities);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
