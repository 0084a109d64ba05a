/*
 * Implements TaskDao against a RoomDatabase for two tables, task and detail. Writes go through
 * adapters built in the constructor; each adapter holds one SQL statement and a bind method that
 * fills its ? slots by position, and each write method runs inside its own transaction. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, map the cursor columns onto new Task or Detail
 * objects through setters, and return the query to the pool afterwards. queryTaskDetail instead
 * returns LiveData that reruns its query whenever detail changes; the other methods block the
 * calling thread.
 */
package com.braravio.datafactory.data.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Every adapter and statement below is built on this database, so the transactions begun on it
  // also cover their writes.
  private final RoomDatabase __db;

  // Insert for insert(Task), using OR REPLACE. The adapter compiles its SQL on first use and
  // reuses it afterwards.
  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  // Detail insert with OR REPLACE, used by the single insert(Detail).
  private final EntityInsertionAdapter<Detail> __insertionAdapterOfDetail;

  // A second Detail insert, identical except for OR ABORT, used by insertList. The name suffix is
  // the only thing that tells the two apart.
  private final EntityInsertionAdapter<Detail> __insertionAdapterOfDetail_1;

  // Deletes a Task by its id alone; used by deleteTask.
  private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

  // Rewrites a whole Detail row found by primary_id; used by updateDetail.
  private final EntityDeletionOrUpdateAdapter<Detail> __updateAdapterOfDetail;

  // Cached compiled DELETE for deleteDetailList. Each acquire must be matched by a release so the
  // cached statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailList;

  // Only builds objects; no SQL is compiled or run until a method is first called.
  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so the database assigns the key for a Task not
        // yet stored. Any other id is kept, and OR REPLACE deletes a row the new one clashes with
        // before writing it.
        return "INSERT OR REPLACE INTO `task` (`id`,`taskId`,`datacode`,`timelimit`,`noiseCap`,`soundChannel`,`soundDepth`,`soundAu`,`sampleRate`,`taskName`,`silentTime`,`allSubmit`,`atLeastSubmit`,`leadReading`,`language`,`data`,`needAsr`,`asrFirst`,`asrSecond`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // The binds follow the column list above by position: slot 1 is id and slot 19 is
        // asrSecond. A new column needs its name, a ?, and a bind at the matching index, or values
        // land in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Strings take a null branch because bindString does not accept null; a null taskId is
        // stored as SQL NULL.
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getDatacode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDatacode());
        }
        // Number fields are bound with bindLong and have no null branch.
        stmt.bindLong(4, value.getTimelimit());
        stmt.bindLong(5, value.getNoiseCap());
        stmt.bindLong(6, value.getSoundChannel());
        stmt.bindLong(7, value.getSoundDepth());
        stmt.bindLong(8, value.getSoundAu());
        stmt.bindLong(9, value.getSampleRate());
        if (value.getTaskName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaskName());
        }
        stmt.bindLong(11, value.getSilentTime());
        stmt.bindLong(12, value.getAllSubmit());
        stmt.bindLong(13, value.getAtLeastSubmit());
        stmt.bindLong(14, value.getLeadReading());
        if (value.getLanguage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLanguage());
        }
        if (value.getData() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getData());
        }
        stmt.bindLong(17, value.getNeedAsr());
        stmt.bindLong(18, value.getAsrFirst());
        stmt.bindLong(19, value.getAsrSecond());
      }
    };
    this.__insertionAdapterOfDetail = new EntityInsertionAdapter<Detail>(__db) {
      @Override
      public String createQuery() {
        // primary_id is the nullif key here. The rowid chosen for a 0 is not written back into the
        // Detail, so inserting the same object twice adds two rows unless some other unique column
        // clashes.
        return "INSERT OR REPLACE INTO `detail` (`primary_id`,`id`,`status`,`audioText`,`path`,`url`,`task_id`,`collectId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Detail value) {
        // Slot 2 is the Detail's own id, a column separate from primary_id.
        stmt.bindLong(1, value.getPrimary_id());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getStatus());
        if (value.getAudioText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioText());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getTask_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTask_id());
        }
        if (value.getCollectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectId());
        }
      }
    };
    this.__insertionAdapterOfDetail_1 = new EntityInsertionAdapter<Detail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clashing row an error instead of a replacement; insertList relies on
        // this to fail as a whole.
        return "INSERT OR ABORT INTO `detail` (`primary_id`,`id`,`status`,`audioText`,`path`,`url`,`task_id`,`collectId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Detail value) {
        // Same bind as the REPLACE adapter. A change to the Detail columns must be made here, in
        // that adapter, and in the update adapter.
        stmt.bindLong(1, value.getPrimary_id());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getStatus());
        if (value.getAudioText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioText());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getTask_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTask_id());
        }
        if (value.getCollectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectId());
        }
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; the other fields of the Task passed in play no part.
        return "DELETE FROM `task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // insert(Task) turns 0 into NULL, so no row stored through it has id 0. Deleting a Task
        // that was never saved therefore matches nothing, and deleteTask returns 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDetail = new EntityDeletionOrUpdateAdapter<Detail>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, the key included, from the Detail, so fields left null on the object
        // overwrite the stored values with NULL.
        return "UPDATE OR ABORT `detail` SET `primary_id` = ?,`id` = ?,`status` = ?,`audioText` = ?,`path` = ?,`url` = ?,`task_id` = ?,`collectId` = ? WHERE `primary_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Detail value) {
        stmt.bindLong(1, value.getPrimary_id());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getStatus());
        if (value.getAudioText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioText());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getTask_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTask_id());
        }
        if (value.getCollectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectId());
        }
        // Slot 9 is the WHERE key, the same primary_id as slot 1, so the row keeps its key. A
        // Detail still holding primary_id 0 matches no row stored through the inserts, and
        // updateDetail returns 0.
        stmt.bindLong(9, value.getPrimary_id());
      }
    };
    this.__preparedStmtOfDeleteDetailList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every detail row of one collect in a single statement.
        final String _query = "DELETE FROM detail WHERE collectId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final Task task) {
    // Room's guard that this blocking method is not called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Room refuses to begin a transaction on the main thread unless the database was built to
    // allow it, so these methods belong on a worker thread.
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; when a row was replaced under a given id, this is
      // that same id.
      long _result = __insertionAdapterOfTask.insertAndReturnId(task);
      // Reached only when the insert did not throw. On an exception this mark is skipped, and
      // endTransaction below rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit path and commits only if the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final Detail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid is the only way to learn a new Detail's primary_id. A caller that will
      // later pass the object to updateDetail must store the rowid there.
      long _result = __insertionAdapterOfDetail.insertAndReturnId(detail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<Detail> detailList) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so either all rows commit or none do.
    __db.beginTransaction();
    try {
      // Under OR ABORT, a clash on any row throws before setTransactionSuccessful. For a list of
      // three whose second row clashes, the first row is rolled back too. An empty list inserts
      // nothing and commits.
      __insertionAdapterOfDetail_1.insert(detailList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTask(final Task task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, here 0 or 1 since the key is id; the sum stays
      // 0 when nothing matched.
      _total +=__deletionAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDetail(final Detail detail) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count shows whether the row existed: 1 when a row with this primary_id was found, 0
      // when none was.
      _total +=__updateAdapterOfDetail.handle(detail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDetailList(final String collectId) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached statement before binding; it goes back in the finally block after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailList.acquire();
    int _argIndex = 1;
    // A null collectId is bound as NULL, and collectId = NULL is never true in SQL, so a null
    // argument deletes nothing and returns 0.
    if (collectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, collectId);
    }
    __db.beginTransaction();
    try {
      // Returns how many detail rows were removed, for example 0 for an unknown collectId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not handed to another caller while
      // still in use.
      __preparedStmtOfDeleteDetailList.release(_stmt);
    }
  }

  @Override
  public LiveData<Detail> queryTaskDetail(final String dbId) {
    // Same query as getTaskDetail, but observed rather than run once.
    final String _sql = "SELECT * FROM detail WHERE id = ?";
    // Acquired from Room's pool and bound once, here; every rerun of the callable reuses these
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dbId);
    }
    // The LiveData watches the detail table, with no transaction around each run. While it has
    // active observers, any write to detail reruns the callable, and the new Detail, or null, is
    // delivered to them.
    return __db.getInvalidationTracker().createLiveData(new String[]{"detail"}, false, new Callable<Detail>() {
      @Override
      public Detail call() throws Exception {
        // Runs on Room's query executor, not on the thread that called queryTaskDetail.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if the result has no such column, so a schema change that
          // drops one fails here rather than reading the wrong column.
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
          final Detail _result;
          // Only the first matching row is mapped; further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Detail();
            final int _tmpPrimary_id;
            _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
            _result.setPrimary_id(_tmpPrimary_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpAudioText;
            if (_cursor.isNull(_cursorIndexOfAudioText)) {
              _tmpAudioText = null;
            } else {
              _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
            }
            _result.setAudioText(_tmpAudioText);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result.setPath(_tmpPath);
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _result.setUrl(_tmpUrl);
            final String _tmpTask_id;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTask_id = null;
            } else {
              _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
            }
            _result.setTask_id(_tmpTask_id);
            final String _tmpCollectId;
            if (_cursor.isNull(_cursorIndexOfCollectId)) {
              _tmpCollectId = null;
            } else {
              _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
            }
            _result.setCollectId(_tmpCollectId);
          } else {
            // No matching row yields null, and observers receive null until such a row is written.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query must outlive every rerun, so it returns to the pool only when the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Detail queryTaskDetailWhereCollectIdAndTextId(final String collectId, final String id) {
    // Both conditions must hold: the Detail with this id inside one collect.
    final String _sql = "SELECT * FROM detail WHERE collectId = ? AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (collectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectId);
    }
    _argIndex = 2;
    // A null argument matches no row, so if either argument is null the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Runs the query on the calling thread and blocks until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      final Detail _result;
      // The first match is mapped into a new Detail through its setters.
      if(_cursor.moveToFirst()) {
        _result = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _result.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _result.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _result.setCollectId(_tmpCollectId);
      } else {
        _result = null;
      }
      // Null when nothing matched.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query returned to the pool on every exit path, including the
      // exception case.
      _statement.release();
    }
  }

  @Override
  public Task getTask(final String taskId) {
    // Looks a Task up by its taskId column, not by the id key that deleteTask uses.
    final String _sql = "SELECT * FROM task WHERE taskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 19 indexes are looked up by name once, before any row is read, so the order of columns
      // in the table does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfDatacode = CursorUtil.getColumnIndexOrThrow(_cursor, "datacode");
      final int _cursorIndexOfTimelimit = CursorUtil.getColumnIndexOrThrow(_cursor, "timelimit");
      final int _cursorIndexOfNoiseCap = CursorUtil.getColumnIndexOrThrow(_cursor, "noiseCap");
      final int _cursorIndexOfSoundChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "soundChannel");
      final int _cursorIndexOfSoundDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "soundDepth");
      final int _cursorIndexOfSoundAu = CursorUtil.getColumnIndexOrThrow(_cursor, "soundAu");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfSilentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "silentTime");
      final int _cursorIndexOfAllSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "allSubmit");
      final int _cursorIndexOfAtLeastSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "atLeastSubmit");
      final int _cursorIndexOfLeadReading = CursorUtil.getColumnIndexOrThrow(_cursor, "leadReading");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfNeedAsr = CursorUtil.getColumnIndexOrThrow(_cursor, "needAsr");
      final int _cursorIndexOfAsrFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "asrFirst");
      final int _cursorIndexOfAsrSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "asrSecond");
      final Task _result;
      if(_cursor.moveToFirst()) {
        _result = new Task();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTaskId(_tmpTaskId);
        final String _tmpDatacode;
        if (_cursor.isNull(_cursorIndexOfDatacode)) {
          _tmpDatacode = null;
        } else {
          _tmpDatacode = _cursor.getString(_cursorIndexOfDatacode);
        }
        _result.setDatacode(_tmpDatacode);
        final int _tmpTimelimit;
        // Number columns are read with getInt and no null check; only text columns are tested with
        // isNull.
        _tmpTimelimit = _cursor.getInt(_cursorIndexOfTimelimit);
        _result.setTimelimit(_tmpTimelimit);
        final int _tmpNoiseCap;
        _tmpNoiseCap = _cursor.getInt(_cursorIndexOfNoiseCap);
        _result.setNoiseCap(_tmpNoiseCap);
        final int _tmpSoundChannel;
        _tmpSoundChannel = _cursor.getInt(_cursorIndexOfSoundChannel);
        _result.setSoundChannel(_tmpSoundChannel);
        final int _tmpSoundDepth;
        _tmpSoundDepth = _cursor.getInt(_cursorIndexOfSoundDepth);
        _result.setSoundDepth(_tmpSoundDepth);
        final int _tmpSoundAu;
        _tmpSoundAu = _cursor.getInt(_cursorIndexOfSoundAu);
        _result.setSoundAu(_tmpSoundAu);
        final int _tmpSampleRate;
        _tmpSampleRate = _cursor.getInt(_cursorIndexOfSampleRate);
        _result.setSampleRate(_tmpSampleRate);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        _result.setTaskName(_tmpTaskName);
        final int _tmpSilentTime;
        _tmpSilentTime = _cursor.getInt(_cursorIndexOfSilentTime);
        _result.setSilentTime(_tmpSilentTime);
        final int _tmpAllSubmit;
        _tmpAllSubmit = _cursor.getInt(_cursorIndexOfAllSubmit);
        _result.setAllSubmit(_tmpAllSubmit);
        final int _tmpAtLeastSubmit;
        _tmpAtLeastSubmit = _cursor.getInt(_cursorIndexOfAtLeastSubmit);
        _result.setAtLeastSubmit(_tmpAtLeastSubmit);
        final int _tmpLeadReading;
        _tmpLeadReading = _cursor.getInt(_cursorIndexOfLeadReading);
        _result.setLeadReading(_tmpLeadReading);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _result.setData(_tmpData);
        final int _tmpNeedAsr;
        _tmpNeedAsr = _cursor.getInt(_cursorIndexOfNeedAsr);
        _result.setNeedAsr(_tmpNeedAsr);
        final int _tmpAsrFirst;
        _tmpAsrFirst = _cursor.getInt(_cursorIndexOfAsrFirst);
        _result.setAsrFirst(_tmpAsrFirst);
        final int _tmpAsrSecond;
        _tmpAsrSecond = _cursor.getInt(_cursorIndexOfAsrSecond);
        _result.setAsrSecond(_tmpAsrSecond);
      } else {
        // Null when no row has this taskId, and also for a null taskId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Detail getTaskDetail(final String id) {
    // One-shot form of queryTaskDetail's query.
    final String _sql = "SELECT * FROM detail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      final Detail _result;
      // Maps only the first row when several share this id.
      if(_cursor.moveToFirst()) {
        _result = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _result.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _result.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _result.setCollectId(_tmpCollectId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Detail> getDetailListByTaskId(final String task_id) {
    // Returns every detail row whose task_id matches, in the order SQLite yields them.
    final String _sql = "SELECT * FROM detail WHERE task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (task_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, task_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      // Sized from the row count up front. With no rows the method returns an empty list, never
      // null.
      final List<Detail> _result = new ArrayList<Detail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once.
      while(_cursor.moveToNext()) {
        final Detail _item;
        _item = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _item.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _item.setCollectId(_tmpCollectId);
        // Each row gets its own new Detail, so the returned objects share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Detail> getDetailListByTaskId(final String task_id, final int status) {
    // Narrows the task_id match to one status.
    final String _sql = "SELECT * FROM detail WHERE task_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (task_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, task_id);
    }
    _argIndex = 2;
    // status is bound as a long: a status of 2 matches rows whose status column holds 2.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      final List<Detail> _result = new ArrayList<Detail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Detail _item;
        _item = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _item.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _item.setCollectId(_tmpCollectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Detail> getDetailListByCollectId(final String collectId) {
    // All detail rows of one collect, the same rows that deleteDetailList would remove.
    final String _sql = "SELECT * FROM detail WHERE collectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      // An empty list, not null, for an unknown or null collectId.
      final List<Detail> _result = new ArrayList<Detail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Detail _item;
        _item = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _item.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _item.setCollectId(_tmpCollectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Detail> getDetailListByCollectId(final String collectId, final int status) {
    // Rows of one collect that are in one status.
    final String _sql = "SELECT * FROM detail WHERE collectId = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (collectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectId);
    }
    _argIndex = 2;
    // bindLong widens the int status; there is no null case for it.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAudioText = CursorUtil.getColumnIndexOrThrow(_cursor, "audioText");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
      final List<Detail> _result = new ArrayList<Detail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Detail _item;
        _item = new Detail();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpAudioText;
        if (_cursor.isNull(_cursorIndexOfAudioText)) {
          _tmpAudioText = null;
        } else {
          _tmpAudioText = _cursor.getString(_cursorIndexOfAudioText);
        }
        _item.setAudioText(_tmpAudioText);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTask_id;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTask_id = null;
        } else {
          _tmpTask_id = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.setTask_id(_tmpTask_id);
        final String _tmpCollectId;
        if (_cursor.isNull(_cursorIndexOfCollectId)) {
          _tmpCollectId = null;
        } else {
          _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
        }
        _item.setCollectId(_tmpCollectId);
        _result.add(_item);
      }
      // The list may be empty but is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column here is bound and read as a plain number or string, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
