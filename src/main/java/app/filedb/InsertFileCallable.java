/*
 * Inserts one FileEntity inside a transaction and returns the row id that insertAndReturnId
 * reports, boxed as a Long.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import com.britefen.zip.data.model.FileEntity;

import java.util.concurrent.Callable;

public final class InsertFileCallable implements Callable<Long> {

    public final FileEntity entity;
    public final FileEntityDaoImpl dao;

    public InsertFileCallable(FileEntityDaoImpl fileEntityDaoImpl, FileEntity entity) {
        this.dao = fileEntityDaoImpl;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            // The id is read before the commit is marked; if the insert throws, the transaction
            // rolls back and no id is returned.
            long intValue = this.dao.__insertAdapterOfFileEntity.insertAndReturnId(this.entity);
            db.setTransactionSuccessful();
            return Long.valueOf(intValue);
        } finally {
            db.endTransaction();
        }
    }
}
