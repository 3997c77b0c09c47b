/*
 * Serves as either the delete or the update adapter for TrashEntity rows, as chosen by kind.
 * createQuery and bind switch on that same final field, so the SQL text and the parameters bound
 * to it always correspond.
 */
package app.filedb;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.TrashEntity;

public final class TrashEntityWriteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 selects the delete statement, any other value the update statement
    public final int kind;

    /**
     * The int argument becomes kind and cannot change afterwards, so one instance always produces
     * the same statement.
     */
    public TrashEntityWriteAdapter(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override  // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.kind) {
            // Binds only the uri, at position 1, the single placeholder in the DELETE statement's
            // WHERE clause. A null uri is bound as NULL.
            case 0:
                TrashEntity entity2 = (TrashEntity)entity;
                String str = entity2.getUri();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                break;
            // Binds five parameters: the four SET values in column order, then the uri again for
            // WHERE. For an entity with uri "a", the statement receives (a, name, sourceUri,
            // deleteTime, a), so it rewrites the row whose uri is a and keeps that uri.
            default:
                TrashEntity entity3 = (TrashEntity)entity;
                String str2 = entity3.getUri();
                if (str2 == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str2);
                }
                String str3 = entity3.getName();
                if (str3 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str3);
                }
                String str4 = entity3.getSourceUri();
                if (str4 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, str4);
                }
                stmt.bindLong(4, entity3.getDeleteTime());
                // Position 5 reads the uri a second time. It is the WHERE key, so the row matched
                // is the one already stored under this entity's uri.
                String str5 = entity3.getUri();
                if (str5 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, str5);
                }
                break;
        }
    }

    @Override  // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `TrashEntity` WHERE `uri` = ?";
            default:
                // OR REPLACE means an update that breaks a uniqueness constraint removes the
                // conflicting row instead of aborting the statement.
                return "UPDATE OR REPLACE `TrashEntity` SET `uri` = ?,`name` = ?,`sourceUri` = ?,`deleteTime` = ? WHERE `uri` = ?";
        }
    }
}
