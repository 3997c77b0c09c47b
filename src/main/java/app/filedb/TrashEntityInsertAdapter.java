/*
 * Binds a TrashEntity's four fields to the placeholders of an INSERT OR REPLACE statement on the
 * TrashEntity table. Room's insertion adapter takes the SQL from createQuery and calls bind once
 * for each entity it inserts.
 */
package app.filedb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.TrashEntity;

public final class TrashEntityInsertAdapter extends EntityInsertionAdapter {
    @Override  // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        TrashEntity value = (TrashEntity)entity;
        String uri = value.getUri();
        // Null strings are bound as SQL NULL with bindNull rather than being passed to bindString.
        if (uri == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, uri);
        }
        String name = value.getName();
        if (name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, name);
        }
        String sourceUri = value.getSourceUri();
        if (sourceUri == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, sourceUri);
        }
        stmt.bindLong(4, value.getDeleteTime());
    }

    @Override  // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint delete the conflicting
        // existing row and store the new one, instead of failing.
        return "INSERT OR REPLACE INTO `TrashEntity` (`uri`,`name`,`sourceUri`,`deleteTime`) VALUES (?,?,?,?)";
    }

    public TrashEntityInsertAdapter(RoomDatabase db) {
        super(db);
    }
}
