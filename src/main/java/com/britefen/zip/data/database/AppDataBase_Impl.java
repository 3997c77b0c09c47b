/*
 * Implements the Room database over the FileEntity and TrashEntity tables. createOpenHelper wraps
 * AppDataBaseOpenCallback in a RoomOpenHelper, and createInvalidationTracker watches both tables.
 * The DAO getters lazily build one FileEntityDaoImpl and one TrashEntityDao_Impl, each kept for
 * reuse. Static helpers give outside code RoomDatabase's protected callback list, database field
 * and tracker set-up. clearAllTables empties both tables in one transaction, then checkpoints and
 * compacts the file.
 */
package com.britefen.zip.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.filedb.AppDataBaseOpenCallback;
import app.filedb.FileEntityDaoImpl;
import app.filedb.Migration1To2;
import app.filedb.TrashEntityDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Null until fileEntityDao() first runs. It is volatile so that a thread reading it as non-null
  // also sees the fully built DAO.
  public volatile FileEntityDaoImpl _fileEntityDao;

  public volatile TrashEntityDao_Impl _trashEntityDao;

  // Accessors for the open callback, which lives outside RoomDatabase's package.
  public static List<? extends RoomDatabase.Callback> getCallbacks(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackList(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbacksOf(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbackListOf(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> readCallbacks(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> readCallbackList(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> fetchCallbacks(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  // Writes RoomDatabase's protected mDatabase field from outside its package. Every list accessor
  // in this class returns the same mCallbacks reference.
  public static void setDatabase(AppDataBase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  // Runs RoomDatabase's protected tracker set-up for the open callback.
  public static void initInvalidationTracker(AppDataBase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List<? extends RoomDatabase.Callback> fetchCallbackList(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> callbacks(AppDataBase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper receives the delegate plus an identity hash and a legacy hash, which it
    // checks against the schema record kept in the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDataBaseOpenCallback(this),
        "4f3bd17fca6b8d81bc4638607ba69643", "9fcbf92dd00bd1c60a2dc75b80a821d3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are registered. Observers are notified only for these two table
    // names, which must match the tables deleted in clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FileEntity","TrashEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in the second also rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FileEntity`");
      _db.execSQL("DELETE FROM `TrashEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended. The full WAL checkpoint moves logged pages into the
      // main file, and the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, meaning neither DAO needs a type converter.
    _typeConvertersMap.put(FileEntityDao.class, Collections.emptyList());
    _typeConvertersMap.put(TrashEntityDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The supplied spec map is not read. A single Migration1To2 built with 2 and 3 is returned.
    return Arrays.asList(new Migration1To2(2, 3));
  }

  @Override
  public FileEntityDao fileEntityDao() {
    // Takes a lock-free fast path once the DAO exists. The second check inside the lock stops two
    // racing threads from each creating an instance.
    if (_fileEntityDao != null) {
      return _fileEntityDao;
    } else {
      synchronized(this) {
        if(_fileEntityDao == null) {
          _fileEntityDao = new FileEntityDaoImpl(this);
        }
        return _fileEntityDao;
      }
    }
  }

  @Override
  public TrashEntityDao trashEntityDao() {
    // Uses the same double-checked locking as fileEntityDao() on the same monitor, so the first
    // creation of the two DAOs is serialized.
    if (_trashEntityDao != null) {
      return _trashEntityDao;
    } else {
      synchronized(this) {
        if(_trashEntityDao == null) {
          _trashEntityDao = new TrashEntityDao_Impl(this);
        }
        return _trashEntityDao;
      }
    }
  }
}
