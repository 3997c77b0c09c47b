/*
 * Passes an array of FileEntity objects to handleMultiple of the dao's
 * __updateAdapterOfFileEntity, inside one transaction on the dao's __db, and returns the count
 * handleMultiple reports.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import com.britefen.zip.data.model.FileEntity;

import java.util.concurrent.Callable;

public final class HandleFileEntitiesCallable implements Callable<Integer> {
    public final FileEntity[] entities;

    public final FileEntityDaoImpl dao;

    public HandleFileEntitiesCallable(FileEntityDaoImpl dao, FileEntity[] entityArray) {
        this.dao = dao;
        this.entities = entityArray;
    }

    @Override
    public Integer call() throws Exception {
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        // Success is marked only after the whole batch, so a failure on any element leaves
        // endTransaction to roll back every change in it.
        try {
            int count = dao.__updateAdapterOfFileEntity.handleMultiple(this.entities);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }
}
