/*
 * Passes the FileEntity array to the DAO's delete adapter in one transaction and returns the
 * affected-row total that handleMultiple sums. With three entities of which two match stored keys,
 * the result is 2; an exception rolls back and no count is returned.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import com.britefen.zip.data.model.FileEntity;

import java.util.concurrent.Callable;

public final class UpdateFileArrayCallable implements Callable<Integer> {

    public final FileEntity[] entityArray;
    public final FileEntityDaoImpl dao;

    public UpdateFileArrayCallable(FileEntityDaoImpl fileEntityDaoImpl, FileEntity[] entityArray) {
        this.dao = fileEntityDaoImpl;
        this.entityArray = entityArray;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            int handleMultiple = this.dao.__deleteAdapterOfFileEntity.handleMultiple(this.entityArray);
            db.setTransactionSuccessful();
            return Integer.valueOf(handleMultiple);
        } finally {
            db.endTransaction();
        }
    }
}
