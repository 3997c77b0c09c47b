/*
 * Describes the on-disk schema to Room's open helper for a database with two tables, FileEntity
 * and TrashEntity, each keyed by its uri column. The helper calls createAllTables on a fresh file,
 * dropAllTables before a destructive rebuild, and onValidateSchema to compare the live tables with
 * the expected columns. The lifecycle methods also forward each event to the callbacks registered
 * on the AppDataBase_Impl held in the database field. onOpen first hands that object the opened
 * connection.
 */
package app.filedb;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.britefen.zip.data.database.AppDataBase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppDataBaseOpenCallback extends RoomOpenHelper.Delegate {

    /**
     * Generated database whose callback list and connection the lifecycle methods read and update;
     * it is the only state this delegate keeps.
     */
    public final AppDataBase_Impl database;

    public AppDataBaseOpenCallback(final AppDataBase_Impl database) {
        // Passes 3 to the base Delegate as the schema version this table layout describes.
        super(3);
        this.database = database;
    }

    @Override
    public final void createAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`uri` TEXT NOT NULL, `name` TEXT NOT NULL, `modified` INTEGER NOT NULL, `length` INTEGER NOT NULL, `dir` TEXT NOT NULL, `fileType` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `childCount` INTEGER NOT NULL, `documentFileUri` TEXT, PRIMARY KEY(`uri`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TrashEntity` (`uri` TEXT NOT NULL, `name` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `deleteTime` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
        // room_master_table holds one row whose identity_hash Room compares with the compiled
        // schema's hash on later opens; INSERT OR REPLACE keeps a single row under the fixed id
        // even if creation runs again.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f3bd17fca6b8d81bc4638607ba69643')");
    }

    @Override
    public final void dropAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // Only the two entity tables are dropped; room_master_table stays and is rewritten by the
        // INSERT OR REPLACE when the tables are created again.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FileEntity`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TrashEntity`");
        // The callback list may be absent, so it is null-checked; when present, the callbacks are
        // told about the destructive migration in index order after the tables are gone.
        final List callbacks1 = AppDataBase_Impl.getCallbacks(this.database);
        if (callbacks1 != null) {
            for (int size = AppDataBase_Impl.getCallbackList(this.database).size(), i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) AppDataBase_Impl.callbackListOf(this.database).get(i)).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs after createAllTables on a new file; with no callbacks registered the loop is
        // skipped.
        final List callbacks5 = AppDataBase_Impl.readCallbacks(this.database);
        if (callbacks5 != null) {
            for (int size = AppDataBase_Impl.readCallbackList(this.database).size(), i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) AppDataBase_Impl.fetchCallbacks(this.database).get(i)).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // The connection is stored and the invalidation tracker is set up on it before any
        // registered callback sees the opened database.
        AppDataBase_Impl.setDatabase(this.database, supportSQLiteDatabase);
        AppDataBase_Impl.initInvalidationTracker(this.database, supportSQLiteDatabase);
        final List callbacks8 = AppDataBase_Impl.fetchCallbackList(this.database);
        if (callbacks8 != null) {
            for (int size = AppDataBase_Impl.callbacks(this.database).size(), i = 0; i < size; ++i) {
                ((RoomDatabase.Callback) AppDataBase_Impl.callbacksOf(this.database).get(i)).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // Drops the full-text-search sync triggers before migrations run, so migration statements
        // work on tables without those triggers attached.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // Expected FileEntity layout: nine columns, uri at primary-key position 1 and every other
        // column at 0, meaning not part of the key; only documentFileUri may be null, matching the
        // CREATE statement and the column the 1-to-2 migration adds.
        final HashMap hashMap = new HashMap<>(9);
        hashMap.put("uri", new TableInfo.Column("uri", "TEXT", true, 1, null, 1));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, 1));
        hashMap.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
        hashMap.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, 1));
        hashMap.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        hashMap.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
        hashMap.put("childCount", new TableInfo.Column("childCount", "INTEGER", true, 0, null, 1));
        hashMap.put("documentFileUri", new TableInfo.Column("documentFileUri", "TEXT", false, 0, null, 1));
        final TableInfo tableInfo = new TableInfo("FileEntity", hashMap, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read inspects the live table; equals compares columns, foreign keys and
        // indices, so an extra, missing or retyped column fails validation.
        final TableInfo read = TableInfo.read(supportSQLiteDatabase, "FileEntity");
        if (!tableInfo.equals(read)) {
            // The first mismatching table stops validation, and the message carries both
            // descriptions so the difference can be read from the error.
            return new RoomOpenHelper.ValidationResult(false, "FileEntity(com.britefen.zip.data.model.FileEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        // TrashEntity is checked the same way against four non-null columns, with uri again the
        // only key column.
        final HashMap hashMap2 = new HashMap<>(4);
        hashMap2.put("uri", new TableInfo.Column("uri", "TEXT", true, 1, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        hashMap2.put("sourceUri", new TableInfo.Column("sourceUri", "TEXT", true, 0, null, 1));
        hashMap2.put("deleteTime", new TableInfo.Column("deleteTime", "INTEGER", true, 0, null, 1));
        final TableInfo tableInfo2 = new TableInfo("TrashEntity", hashMap2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "TrashEntity");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "TrashEntity(com.britefen.zip.data.model.TrashEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
