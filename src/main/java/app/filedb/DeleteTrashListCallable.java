/*
 * Passes every FileEntity in the list to the DAO's update adapter inside one transaction, so
 * either all rows are written or none. If handleMultiple throws, setTransactionSuccessful is
 * skipped and endTransaction in the finally block rolls back.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteTrashListCallable implements Callable<Unit> {

    public final List files;
    public final FileEntityDaoImpl dao;

    public DeleteTrashListCallable(FileEntityDaoImpl fileEntityDaoImpl, List files) {
        this.dao = fileEntityDaoImpl;
        this.files = files;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            this.dao.__updateAdapterOfFileEntity.handleMultiple(this.files);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
