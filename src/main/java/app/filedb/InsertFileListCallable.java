/*
 * List form of the FileEntity insert: the whole list goes through the insert adapter in one
 * transaction, committed only if every insert finishes without an exception, and the caller
 * receives Unit rather than ids.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertFileListCallable implements Callable<Unit> {

    public final List entities;
    public final FileEntityDaoImpl dao;

    public InsertFileListCallable(FileEntityDaoImpl fileEntityDaoImpl, List entities) {
        this.dao = fileEntityDaoImpl;
        this.entities = entities;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            this.dao.__insertAdapterOfFileEntity.insert(this.entities);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
