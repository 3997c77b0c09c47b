/*
 * Inserts an array of FileEntity rows through the DAO's insert adapter within a single transaction
 * and returns Unit. The finally block always ends the transaction, and only a normal return marks
 * it successful, so an exception part-way through rolls back rows already inserted.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import com.britefen.zip.data.model.FileEntity;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertFileArrayCallable implements Callable<Unit> {

    public final FileEntity[] entityArray;
    public final FileEntityDaoImpl dao;

    public InsertFileArrayCallable(FileEntityDaoImpl fileEntityDaoImpl, FileEntity[] entityArray) {
        this.dao = fileEntityDaoImpl;
        this.entityArray = entityArray;
    }

    @Override
    public Unit call() throws Exception {
        RoomDatabase db = this.dao.__db;
        db.beginTransaction();
        try {
            this.dao.__insertAdapterOfFileEntity.insert(this.entityArray);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
