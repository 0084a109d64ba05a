/*
 * Stores and reads ImageDetail rows in the image_detail table through Room, exposing each
 * operation as a suspending call whose result is delivered through a Kotlin Continuation. Writes
 * go through two insertion adapters, one replacing on conflict and one aborting, plus a reusable
 * delete statement, and each write runs inside its own transaction. Reads bind their arguments
 * into a pooled query, run it through CoroutinesRoom and map every cursor row back into an
 * ImageDetail. The four list fields are kept as text produced by a single Converters instance, so
 * each to-text method on the write side must match its from-text method on the read side.
 */
package com.braravio.datafactory.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braravio.datafactory.bean.ImageTaskResp;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDetailDao_Impl implements ImageDetailDao {
  // Database handle shared by both adapters, the delete statement and every query; its
  // beginTransaction and endTransaction calls bracket each write below.
  private final RoomDatabase __db;

  // Adapter used by the single-row insert; with REPLACE, a row that clashes with a unique key is
  // removed and the new one is written in its place.
  private final EntityInsertionAdapter<ImageDetail> __insertionAdapterOfImageDetail;

  // Adapter used by the list insert; with ABORT, a clashing row makes the insert throw instead of
  // overwriting.
  private final EntityInsertionAdapter<ImageDetail> __insertionAdapterOfImageDetail_1;

  // Compiled once and reused across calls, so every acquire in deleteImageTask is paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteImageTask;

  // One converter instance serves both directions: the bind methods turn the four lists into
  // strings, and the read loops turn those strings back into lists.
  private final Converters __converters = new Converters();

  // Only builds the adapters and the delete statement; nothing touches the database until one of
  // the methods below runs.
  public ImageDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageDetail = new EntityInsertionAdapter<ImageDetail>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder positions that bind uses, so pid is parameter 1
        // and title is parameter 14; adding a column means changing this list, the count of
        // question marks and the indices in bind together.
        return "INSERT OR REPLACE INTO `image_detail` (`pid`,`taskId`,`collectId`,`allSubmit`,`collectionNum`,`description`,`id`,`minSubmitNum`,`captionList`,`imageCollectUrlList`,`questionAnswerList`,`questionList`,`status`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageDetail value) {
        // pid is a boxed value, so a null is written as SQL NULL and any other value as a 64-bit
        // integer.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getCollectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectId());
        }
        // allSubmit has no null branch, so an integer is always written for it.
        stmt.bindLong(4, value.getAllSubmit());
        if (value.getCollectionNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCollectionNum());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getMinSubmitNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinSubmitNum());
        }
        // Each list is first turned into a string by the converter; a null string is stored as SQL
        // NULL, and on read that null is handed back to jsonToCaptionList.
        final String _tmp = __converters.captionListToJson(value.getCaptionList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = __converters.imageListToJson(value.getImageCollectUrlList());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __converters.answerListToJson(value.getQuestionAnswerList());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __converters.questionListToJson(value.getQuestionList());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // status is written as a plain integer with no null branch; queryImageDetailByStatus later
        // matches rows on this value.
        stmt.bindLong(13, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
      }
    };
    // Second adapter with the same column list and binding as the first; the only difference is
    // the conflict clause in its SQL.
    this.__insertionAdapterOfImageDetail_1 = new EntityInsertionAdapter<ImageDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `image_detail` (`pid`,`taskId`,`collectId`,`allSubmit`,`collectionNum`,`description`,`id`,`minSubmitNum`,`captionList`,`imageCollectUrlList`,`questionAnswerList`,`questionList`,`status`,`title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageDetail value) {
        // The binding repeats the first adapter step for step, so any change to columns or
        // converters has to be made in both.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getCollectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectId());
        }
        stmt.bindLong(4, value.getAllSubmit());
        if (value.getCollectionNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCollectionNum());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getMinSubmitNum() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMinSubmitNum());
        }
        final String _tmp = __converters.captionListToJson(value.getCaptionList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = __converters.imageListToJson(value.getImageCollectUrlList());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __converters.answerListToJson(value.getQuestionAnswerList());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __converters.questionListToJson(value.getQuestionList());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        stmt.bindLong(13, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
      }
    };
    // Deletes every row whose collectId equals the bound value; the statement is compiled once and
    // reused.
    this.__preparedStmtOfDeleteImageTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_detail WHERE collectId = ?";
        return _query;
      }
    };
  }

  // Writes one row with the REPLACE adapter; passing true tells CoroutinesRoom the work is
  // transactional.
  @Override
  public Object insert(final ImageDetail imageDetail, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, insert, mark successful, end; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfImageDetail.insert(imageDetail);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole list with the ABORT adapter in one transaction: if the third of five rows
  // clashes, insert throws, success is never marked and the first two rows are rolled back as
  // well. An empty list writes nothing and commits an empty transaction.
  @Override
  public Object insert(final List<ImageDetail> imageDetailList, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfImageDetail_1.insert(imageDetailList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteImageTask(final String mCollectId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the finally block only after
        // the transaction ends, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageTask.acquire();
        int _argIndex = 1;
        // A null collectId binds SQL NULL, and since collectId = NULL is never true in SQL,
        // nothing is deleted in that case.
        if (mCollectId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mCollectId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows it deleted, but that count is dropped and
          // the caller only receives Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteImageTask.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every row for one collectId, in cursor order, or an empty list when none match.
  @Override
  public Object queryAllImageDetail(final String mCollectId,
      Continuation<? super List<ImageDetail>> continuation) {
    // Arguments are bound on the calling thread before the work is dispatched, and the pooled
    // query is released inside the callable, so each query object serves a single run.
    final String _sql = "SELECT * FROM image_detail WHERE collectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null collectId binds NULL, which matches no row, so the result is an empty list.
    if (mCollectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mCollectId);
    }
    // false means the read runs without an enclosing transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ImageDetail>>() {
      @Override
      public List<ImageDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop; a missing column makes
          // getColumnIndexOrThrow throw instead of reading the wrong data.
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
          final int _cursorIndexOfAllSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "allSubmit");
          final int _cursorIndexOfCollectionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionNum");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMinSubmitNum = CursorUtil.getColumnIndexOrThrow(_cursor, "minSubmitNum");
          final int _cursorIndexOfCaptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "captionList");
          final int _cursorIndexOfImageCollectUrlList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCollectUrlList");
          final int _cursorIndexOfQuestionAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionAnswerList");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // The list is sized from the cursor's row count to avoid regrowth while rows are added.
          final List<ImageDetail> _result = new ArrayList<ImageDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageDetail _item;
            final Long _tmpPid;
            // pid is checked with isNull so an SQL NULL becomes a null Long rather than 0.
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            }
            final String _tmpTaskId;
            // getString returns null for an SQL NULL, so the string columns need no separate null
            // check.
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpCollectId;
            _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
            final int _tmpAllSubmit;
            _tmpAllSubmit = _cursor.getInt(_cursorIndexOfAllSubmit);
            final String _tmpCollectionNum;
            _tmpCollectionNum = _cursor.getString(_cursorIndexOfCollectionNum);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMinSubmitNum;
            _tmpMinSubmitNum = _cursor.getString(_cursorIndexOfMinSubmitNum);
            final String _tmp;
            // The raw text, null included, is passed to the converter, which decides what list or
            // null comes back.
            _tmp = _cursor.getString(_cursorIndexOfCaptionList);
            final List<ImageTaskResp.Caption> _tmpCaptionList;
            _tmpCaptionList = __converters.jsonToCaptionList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageCollectUrlList);
            final List<ImageTaskResp.ImageCollectUrl> _tmpImageCollectUrlList;
            _tmpImageCollectUrlList = __converters.jsonToImageList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfQuestionAnswerList);
            final List<ImageTaskResp.QuestionAnswer> _tmpQuestionAnswerList;
            _tmpQuestionAnswerList = __converters.jsonToAnswerList(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuestionList);
            final List<ImageTaskResp.Question> _tmpQuestionList;
            _tmpQuestionList = __converters.jsonToQuestionList(_tmp_3);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Arguments follow the same order as the insert column list, from pid through title.
            _item = new ImageDetail(_tmpPid,_tmpTaskId,_tmpCollectId,_tmpAllSubmit,_tmpCollectionNum,_tmpDescription,_tmpId,_tmpMinSubmitNum,_tmpCaptionList,_tmpImageCollectUrlList,_tmpQuestionAnswerList,_tmpQuestionList,_tmpStatus,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks up one row by collectId and id together.
  @Override
  public Object queryImageDetailByDetailId(final String mCollectId, final String mId,
      Continuation<? super ImageDetail> continuation) {
    final String _sql = "SELECT * FROM image_detail WHERE collectId = ? AND id = ?";
    // The 2 is the number of arguments the pooled query must hold, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mCollectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mCollectId);
    }
    _argIndex = 2;
    if (mId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<ImageDetail>() {
      @Override
      public ImageDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
          final int _cursorIndexOfAllSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "allSubmit");
          final int _cursorIndexOfCollectionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionNum");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMinSubmitNum = CursorUtil.getColumnIndexOrThrow(_cursor, "minSubmitNum");
          final int _cursorIndexOfCaptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "captionList");
          final int _cursorIndexOfImageCollectUrlList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCollectUrlList");
          final int _cursorIndexOfQuestionAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionAnswerList");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final ImageDetail _result;
          // Only the first row is mapped; any further rows with the same pair are ignored.
          if (_cursor.moveToFirst()) {
            final Long _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            }
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpCollectId;
            _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
            final int _tmpAllSubmit;
            _tmpAllSubmit = _cursor.getInt(_cursorIndexOfAllSubmit);
            final String _tmpCollectionNum;
            _tmpCollectionNum = _cursor.getString(_cursorIndexOfCollectionNum);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMinSubmitNum;
            _tmpMinSubmitNum = _cursor.getString(_cursorIndexOfMinSubmitNum);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCaptionList);
            final List<ImageTaskResp.Caption> _tmpCaptionList;
            _tmpCaptionList = __converters.jsonToCaptionList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageCollectUrlList);
            final List<ImageTaskResp.ImageCollectUrl> _tmpImageCollectUrlList;
            _tmpImageCollectUrlList = __converters.jsonToImageList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfQuestionAnswerList);
            final List<ImageTaskResp.QuestionAnswer> _tmpQuestionAnswerList;
            _tmpQuestionAnswerList = __converters.jsonToAnswerList(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuestionList);
            final List<ImageTaskResp.Question> _tmpQuestionList;
            _tmpQuestionList = __converters.jsonToQuestionList(_tmp_3);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result = new ImageDetail(_tmpPid,_tmpTaskId,_tmpCollectId,_tmpAllSubmit,_tmpCollectionNum,_tmpDescription,_tmpId,_tmpMinSubmitNum,_tmpCaptionList,_tmpImageCollectUrlList,_tmpQuestionAnswerList,_tmpQuestionList,_tmpStatus,_tmpTitle);
          } else {
            // When no row matches, the suspending call yields null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns all rows of one collectId whose status equals taskStatus, or an empty list.
  @Override
  public Object queryImageDetailByStatus(final String mCollectId, final int taskStatus,
      Continuation<? super List<ImageDetail>> continuation) {
    final String _sql = "SELECT * FROM image_detail WHERE collectId = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (mCollectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mCollectId);
    }
    _argIndex = 2;
    // taskStatus is a primitive int, so it is always bound as an integer and never as NULL.
    _statement.bindLong(_argIndex, taskStatus);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ImageDetail>>() {
      @Override
      public List<ImageDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCollectId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectId");
          final int _cursorIndexOfAllSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "allSubmit");
          final int _cursorIndexOfCollectionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionNum");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMinSubmitNum = CursorUtil.getColumnIndexOrThrow(_cursor, "minSubmitNum");
          final int _cursorIndexOfCaptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "captionList");
          final int _cursorIndexOfImageCollectUrlList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageCollectUrlList");
          final int _cursorIndexOfQuestionAnswerList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionAnswerList");
          final int _cursorIndexOfQuestionList = CursorUtil.getColumnIndexOrThrow(_cursor, "questionList");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Rows are mapped exactly as in queryAllImageDetail, so a change to the column set has
          // to be repeated in all three read methods.
          final List<ImageDetail> _result = new ArrayList<ImageDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ImageDetail _item;
            final Long _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getLong(_cursorIndexOfPid);
            }
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final String _tmpCollectId;
            _tmpCollectId = _cursor.getString(_cursorIndexOfCollectId);
            final int _tmpAllSubmit;
            _tmpAllSubmit = _cursor.getInt(_cursorIndexOfAllSubmit);
            final String _tmpCollectionNum;
            _tmpCollectionNum = _cursor.getString(_cursorIndexOfCollectionNum);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpMinSubmitNum;
            _tmpMinSubmitNum = _cursor.getString(_cursorIndexOfMinSubmitNum);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCaptionList);
            final List<ImageTaskResp.Caption> _tmpCaptionList;
            _tmpCaptionList = __converters.jsonToCaptionList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImageCollectUrlList);
            final List<ImageTaskResp.ImageCollectUrl> _tmpImageCollectUrlList;
            _tmpImageCollectUrlList = __converters.jsonToImageList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfQuestionAnswerList);
            final List<ImageTaskResp.QuestionAnswer> _tmpQuestionAnswerList;
            _tmpQuestionAnswerList = __converters.jsonToAnswerList(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuestionList);
            final List<ImageTaskResp.Question> _tmpQuestionList;
            _tmpQuestionList = __converters.jsonToQuestionList(_tmp_3);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item = new ImageDetail(_tmpPid,_tmpTaskId,_tmpCollectId,_tmpAllSubmit,_tmpCollectionNum,_tmpDescription,_tmpId,_tmpMinSubmitNum,_tmpCaptionList,_tmpImageCollectUrlList,_tmpQuestionAnswerList,_tmpQuestionList,_tmpStatus,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup mirrors the other reads: close the cursor first, then release the query for
          // reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
