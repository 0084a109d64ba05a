/*
 * Implements TaskDatabase on top of Room's runtime. createOpenHelper gives SQLite a callback whose
 * delegate does four things: it creates the task, detail and image_detail tables, drops them for a
 * destructive migration, passes create and open events on to any callbacks registered on the
 * builder, and checks each live table against its expected shape. createInvalidationTracker
 * registers the same three tables so observers learn of writes, and clearAllTables empties them
 * together. The two DAO getters build their DAO on first use and return that same object
 * afterwards. The SQL, the expected columns and the hash in room_master_table must change together
 * with the entities, or opening the file fails.
 */
package com.braravio.datafactory.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDatabase_Impl extends TaskDatabase {
  // Each DAO is made once per database. volatile lets the unlocked null check in its getter see an
  // object that another thread finished building.
  private volatile TaskDao _taskDao;

  private volatile ImageDetailDao _imageDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version Room compares with the file's stored
    // version. On a new file Room calls createAllTables and then onCreate. When versions differ it
    // runs migrations between onPreMigrate and onPostMigrate and checks the result with
    // onValidateSchema. onOpen runs on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves an existing table untouched. The id key is AUTOINCREMENT, so SQLite
        // never hands out the id of a deleted row again, even after clearAllTables deletes every
        // row. Every INTEGER column is NOT NULL, while every TEXT column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `datacode` TEXT, `timelimit` INTEGER NOT NULL, `noiseCap` INTEGER NOT NULL, `soundChannel` INTEGER NOT NULL, `soundDepth` INTEGER NOT NULL, `soundAu` INTEGER NOT NULL, `sampleRate` INTEGER NOT NULL, `taskName` TEXT, `silentTime` INTEGER NOT NULL, `allSubmit` INTEGER NOT NULL, `atLeastSubmit` INTEGER NOT NULL, `leadReading` INTEGER NOT NULL, `language` TEXT, `data` TEXT, `needAsr` INTEGER NOT NULL, `asrFirst` INTEGER NOT NULL, `asrSecond` INTEGER NOT NULL)");
        // detail is keyed by its own primary_id, so id is an ordinary column that several rows may
        // share. task_id and collectId are plain TEXT with no foreign key, so SQLite neither ties
        // a detail row to a task row nor deletes details along with a task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detail` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `audioText` TEXT, `path` TEXT, `url` TEXT, `task_id` TEXT, `collectId` TEXT)");
        // In image_detail every column but pid is NOT NULL, so inserting a row with any null text
        // field fails with a constraint error. pid lacks NOT NULL, and a null pid on insert makes
        // SQLite assign the next key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_detail` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT, `taskId` TEXT NOT NULL, `collectId` TEXT NOT NULL, `allSubmit` INTEGER NOT NULL, `collectionNum` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `minSubmitNum` TEXT NOT NULL, `captionList` TEXT NOT NULL, `imageCollectUrlList` TEXT NOT NULL, `questionAnswerList` TEXT NOT NULL, `questionList` TEXT NOT NULL, `status` INTEGER NOT NULL, `title` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores one row, key 42, whose identity_hash equals the first hash passed to
        // RoomOpenHelper below. On each later open Room compares the stored value with that one
        // and refuses to open a file whose value differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49913b050795a5c51ff1f8b291291902')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays. Each registered
        // callback then receives onDestructiveMigration with the same connection.
        _db.execSQL("DROP TABLE IF EXISTS `task`");
        _db.execSQL("DROP TABLE IF EXISTS `detail`");
        _db.execSQL("DROP TABLE IF EXISTS `image_detail`");
        // mCallbacks may be null when the builder had no callbacks, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first because RoomDatabase runs later work through it. The
        // invalidation tracker is then bound to this connection, and the user callbacks come last.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes sync triggers left by FTS tables before any migration step touches the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo of each table and compares it with TableInfo.read of the
      // live file. Checks run in the order task, detail, image_detail, and the first mismatch
      // returns false with an Expected/Found message naming the table and entity class, so later
      // tables go unchecked. Each Column takes the name, SQL type, not-null flag, primary-key
      // position (1 for the key, 0 otherwise), default value (none here) and where the definition
      // came from.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 19 matches the nineteen task columns put below and in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(19);
        _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("datacode", new TableInfo.Column("datacode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("timelimit", new TableInfo.Column("timelimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("noiseCap", new TableInfo.Column("noiseCap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("soundChannel", new TableInfo.Column("soundChannel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("soundDepth", new TableInfo.Column("soundDepth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("soundAu", new TableInfo.Column("soundAu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("taskName", new TableInfo.Column("taskName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("silentTime", new TableInfo.Column("silentTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("allSubmit", new TableInfo.Column("allSubmit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("atLeastSubmit", new TableInfo.Column("atLeastSubmit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("leadReading", new TableInfo.Column("leadReading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("needAsr", new TableInfo.Column("needAsr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("asrFirst", new TableInfo.Column("asrFirst", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("asrSecond", new TableInfo.Column("asrSecond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding either to the live table also fails
        // the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "task");
        // TableInfo equality covers columns, foreign keys and indices, so a renamed field, changed
        // type or flipped nullability on only one side makes this branch return.
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task(com.braravio.datafactory.data.db.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // There are eight detail columns: primary_id is the key at position 1, id and status are
        // required integers, and the five TEXT columns may be null.
        final HashMap<String, TableInfo.Column> _columnsDetail = new HashMap<String, TableInfo.Column>(8);
        _columnsDetail.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("audioText", new TableInfo.Column("audioText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetail.put("collectId", new TableInfo.Column("collectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetail = new TableInfo("detail", _columnsDetail, _foreignKeysDetail, _indicesDetail);
        final TableInfo _existingDetail = TableInfo.read(_db, "detail");
        if (! _infoDetail.equals(_existingDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "detail(com.braravio.datafactory.data.db.Detail).\n"
                  + " Expected:\n" + _infoDetail + "\n"
                  + " Found:\n" + _existingDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsImageDetail = new HashMap<String, TableInfo.Column>(14);
        // pid is the key, yet its not-null flag is false, matching the CREATE statement where pid
        // lacks NOT NULL; changing one side alone breaks validation. The other thirteen columns
        // are required, including id, which is TEXT here, unlike in detail.
        _columnsImageDetail.put("pid", new TableInfo.Column("pid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("collectId", new TableInfo.Column("collectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("allSubmit", new TableInfo.Column("allSubmit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("collectionNum", new TableInfo.Column("collectionNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("minSubmitNum", new TableInfo.Column("minSubmitNum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("captionList", new TableInfo.Column("captionList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("imageCollectUrlList", new TableInfo.Column("imageCollectUrlList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("questionAnswerList", new TableInfo.Column("questionAnswerList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("questionList", new TableInfo.Column("questionList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageDetail.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageDetail = new TableInfo("image_detail", _columnsImageDetail, _foreignKeysImageDetail, _indicesImageDetail);
        final TableInfo _existingImageDetail = TableInfo.read(_db, "image_detail");
        if (! _infoImageDetail.equals(_existingImageDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "image_detail(com.braravio.datafactory.data.db.ImageDetail).\n"
                  + " Expected:\n" + _infoImageDetail + "\n"
                  + " Found:\n" + _existingImageDetail);
        }
        // All three tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49913b050795a5c51ff1f8b291291902", "f8dd177a3337085dbb6e7101b1cbe49b");
    // The helper is configured with the database name from the configuration, task.db as set by
    // TaskDatabase, and with the callback above. Which SQLite implementation opens the file is up
    // to the factory in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker observes
    // just the three entity tables by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task","detail","image_detail");
  }

  // Deletes every row of the three tables inside one transaction, so either all are emptied or
  // none are; the tables and the master row remain. assertNotMainThread returns without checking
  // when main-thread queries are allowed, as TaskDatabase's builder sets, so this also runs from
  // the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `task`");
      _db.execSQL("DELETE FROM `detail`");
      _db.execSQL("DELETE FROM `image_detail`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, whether it succeeded or threw, a full WAL checkpoint writes
      // logged pages into the main file. VACUUM then rebuilds and shrinks the file, but only when
      // no outer transaction is still open, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs from the builder's addTypeConverter. Room
    // checks this map when the database is initialised, so a listed converter that was not
    // provided stops start-up.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    // The kept ImageDetailDao_Impl predates getRequiredConverters(); it needs no provided converter.
    _typeConvertersMap.put(ImageDetailDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // There are no auto-migration specs and no auto migrations; at version 1 there is nothing to
  // migrate from.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Uses double-checked lazy creation: the fast path reads the volatile field without a lock, and
  // the lock on this database ensures that threads racing on first use all get one TaskDao_Impl
  // built with this database.
  @Override
  public TaskDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public ImageDetailDao imageDetailDao() {
    // Same pattern for ImageDetailDao, sharing the database lock with getTaskDao.
    if (_imageDetailDao != null) {
      return _imageDetailDao;
    } else {
      synchronized(this) {
        if(_imageDetailDao == null) {
          _imageDetailDao = new ImageDetailDao_Impl(this);
        }
        return _imageDetailDao;
      }
    }
  }
}
