/*
 * List variant of the array callable: every entity goes through the DAO's delete adapter inside a
 * single transaction, and the summed affected-row count from handleMultiple is returned, so an
 * empty list gives 0.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateFileListCallable implements Callable<Integer> {

    public final List entities;
    public final FileEntityDaoImpl dao;

    public UpdateFileListCallable(FileEntityDaoImpl fileEntityDaoImpl, List entities) {
        this.dao = fileEntityDaoImpl;
        this.entities = entities;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            int handleMultiple = this.dao.__deleteAdapterOfFileEntity.handleMultiple(this.entities);
            db.setTransactionSuccessful();
            return Integer.valueOf(handleMultiple);
        } finally {
            db.endTransaction();
        }
    }
}
