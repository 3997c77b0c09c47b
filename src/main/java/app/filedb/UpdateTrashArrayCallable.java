/*
 * Updates an array of TrashEntity rows through the DAO's updateAdapter2 inside a transaction and
 * returns how many rows changed, as summed by handleMultiple.
 */
package app.filedb;

import androidx.room.RoomDatabase;

import app.model.TrashEntity;

import java.util.concurrent.Callable;

public final class UpdateTrashArrayCallable implements Callable<Integer> {

    public final TrashEntityDao_Impl dao;
    public final TrashEntity[] entities;

    public UpdateTrashArrayCallable(final TrashEntityDao_Impl trashEntityDao_Impl,
            final TrashEntity[] trashEntityArr) {
        this.dao = trashEntityDao_Impl;
        this.entities = trashEntityArr;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() throws Exception {
        final TrashEntityDao_Impl trashEntityDao_Impl = this.dao;
        RoomDatabase db = trashEntityDao_Impl.database;
        // Commit is marked only after every entity is handled; if the adapter throws,
        // endTransaction in finally runs without the success mark and the changes roll back.
        db.beginTransaction();
        try {
            int handleMultiple = trashEntityDao_Impl.updateAdapter2.handleMultiple(this.entities);
            db.setTransactionSuccessful();
            return Integer.valueOf(handleMultiple);
        } finally {
            db.endTransaction();
        }
    }
}
