/*
 * Reads and writes rows of the tab_sport table through a RoomDatabase, turning each row into a
 * SportEntity and back. Writes go through two adapters built once in the constructor: an INSERT OR
 * REPLACE statement that binds all nineteen columns, and a DELETE keyed on the id column. Every
 * read method takes a pooled query, binds its arguments and hands a Callable to
 * CoroutinesRoom.execute, which delivers the result through the trailing Continuation. The
 * Callable walks the cursor and rebuilds entities. The six array columns and two object columns
 * pass through the same two converter instances in both directions, so the text that save writes
 * is the text the readers parse back.
 */
package com.tormeria.module.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormeria.module.data.entity.SportEntity;
import com.tormeria.module.data.entity.convert.JsonArrConverter;
import com.tormeria.module.data.entity.convert.JsonObjConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * save is a plain blocking method. Every other public method returns Object and hands its real
 * result, a list, a single entity, a count or Unit, to the Continuation passed as its last
 * argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SportDataDao_Impl implements SportDataDao {
  // The one database that all methods share. The adapters and every pooled query are tied to it,
  // and it supplies the transactions and the query execution used below.
  private final RoomDatabase __db;

  // Built in the constructor and reused by every save call. It holds the INSERT OR REPLACE text
  // and the binding of one entity to placeholders 1 through 19.
  private final EntityInsertionAdapter<SportEntity> __insertionAdapterOfSportEntity;

  // Deletes match on the id column only, so the other fields of an entity passed to delete play no
  // part in which row goes.
  private final EntityDeletionOrUpdateAdapter<SportEntity> __deletionAdapterOfSportEntity;

  // A single instance per DAO serves all six JSONArray columns. save uses it to turn a field into
  // text, and every reader uses it to turn text back into a field.
  private final JsonArrConverter __jsonArrConverter = new JsonArrConverter();

  // The same arrangement for the two JSONObject columns, courseRecord and expand, which use this
  // converter and never the array one.
  private final JsonObjConverter __jsonObjConverter = new JsonObjConverter();

  // Only stores the database and builds the two adapters. No SQL runs in the constructor itself.
  public SportDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEntity = new EntityInsertionAdapter<SportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind: id is 1, uid
        // is 2, and so on up to updateTime at 19. nullif(?, 0) sends an id of 0 to the table as
        // NULL, so a new entity left at id 0 gets no fixed key from this statement. A non-zero id
        // that clashes with an existing row's key makes REPLACE remove that row first. For
        // example, saving an entity with id 5 twice leaves one row holding the second set of
        // values.
        return "INSERT OR REPLACE INTO `tab_sport` (`id`,`uid`,`mac`,`time`,`type`,`distance`,`step`,`duration`,`kcal`,`altitudes`,`paces`,`heartRates`,`locations`,`stepFrequencs`,`seconds`,`courseRecord`,`expand`,`syncState`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SportEntity entity) {
        // The id is bound exactly as the entity holds it, 0 included. The nullif in the SQL, not
        // this line, is what turns 0 into NULL.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        // mac is the only column bound straight from a String field, so it needs its own null
        // check. A null mac is stored as SQL NULL, never as the text "null".
        if (entity.getMac() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getMac());
        }
        // time, type, distance, step and duration all go in as integers. The int getters widen to
        // long without any loss.
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getDistance());
        stmt.bindLong(7, entity.getStep());
        stmt.bindLong(8, entity.getDuration());
        // kcal is a float that is widened to double for binding. The readers narrow it back with
        // getFloat, so the value round-trips at float precision.
        stmt.bindDouble(9, entity.getKcal());
        // Each array field is first turned into text by the converter. A null result is stored as
        // SQL NULL, and the readers later pass that null back into getValue.
        final String _tmp = __jsonArrConverter.storeValue(entity.getAltitudes());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // paces goes to placeholder 11. It must stay in step with its position in the column list
        // above.
        final String _tmp_1 = __jsonArrConverter.storeValue(entity.getPaces());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // heartRates goes to placeholder 12, right after paces.
        final String _tmp_2 = __jsonArrConverter.storeValue(entity.getHeartRates());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // locations goes to placeholder 13. Like the other array columns, it is stored as
        // converter text, not as separate rows.
        final String _tmp_3 = __jsonArrConverter.storeValue(entity.getLocations());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // Placeholders 10 to 15 must follow the column-list order: altitudes, paces, heartRates,
        // locations, stepFrequencs, seconds. All six are the same type, so swapping two of these
        // blocks would still compile and would store one series under the other's column.
        final String _tmp_4 = __jsonArrConverter.storeValue(entity.getStepFrequencs());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        // seconds goes to placeholder 15. It is the last of the six array columns.
        final String _tmp_5 = __jsonArrConverter.storeValue(entity.getSeconds());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        // The two object fields switch to the object converter and take placeholders 16 and 17.
        final String _tmp_6 = __jsonObjConverter.storeValue(entity.getCourseRecord());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        // A null expand, or one the converter maps to null, is stored as SQL NULL in column 17.
        final String _tmp_7 = __jsonObjConverter.storeValue(entity.getExpand());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        // syncState is stored whole as an int. queryDeviceNoUpload and queryUnCompleteData later
        // test it bit by bit with a mask.
        stmt.bindLong(18, entity.getSyncState());
        // updateTime is placeholder 19, the last one. The SQL has exactly nineteen placeholders,
        // so adding a column means changing the SQL text and this method together.
        stmt.bindLong(19, entity.getUpdateTime());
      }
    };
    // This adapter type can serve either updates or deletes. Here it is given only a DELETE
    // statement.
    this.__deletionAdapterOfSportEntity = new EntityDeletionOrUpdateAdapter<SportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The single placeholder is filled from the entity's id in bind below.
        return "DELETE FROM `tab_sport` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SportEntity entity) {
        // Only the id is bound, so an entity that carries just the right id is enough to delete
        // its row. An id that matches no row deletes nothing and raises no error.
        stmt.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void save(final SportEntity... datas) {
    // Throws if a suspending Room transaction is active, because this blocking method cannot take
    // part in it.
    __db.assertNotSuspendingTransaction();
    // All entities from one call are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
    // array commits an empty transaction.
    __db.beginTransaction();
    try {
      // Each element goes through the INSERT OR REPLACE above, so duplicates inside the same array
      // resolve to the last one written for a given key.
      __insertionAdapterOfSportEntity.insert(datas);
      // Must come after the last insert and before endTransaction. Without this call,
      // endTransaction rolls everything back even when every insert succeeded.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed and the database
      // is never left holding it.
      __db.endTransaction();
    }
  }

  // Suspends until every given entity has been deleted, then resumes the caller with Unit.
  @Override
  public Object delete(final SportEntity[] dataList,
      final Continuation<? super Unit> $completion) {
    // The true argument asks CoroutinesRoom to run the Callable within a transaction, and the
    // Callable also opens its own transaction. Either way the deletions commit together or not at
    // all.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per entity and returns the number of
          // affected rows, which is dropped here. Deleting rows that do not exist still completes
          // normally.
          __deletionAdapterOfSportEntity.handleMultiple(dataList);
          __db.setTransactionSuccessful();
          // Returning Unit completes the suspended call. If an exception is thrown before this
          // point, it reaches the caller through the Continuation instead.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row of the given uid whose syncState lacks at least one bit of the syncState
  // mask.
  @Override
  public Object queryDeviceNoUpload(final int uid, final int syncState,
      final Continuation<? super List<SportEntity>> $completion) {
    // The mask is ANDed with the row's syncState, and the row is kept when the result differs from
    // the mask, that is, when at least one mask bit is clear. For example, with mask 3 (binary
    // 011), a row with syncState 1 gives 1 & 3 = 1, which differs from 3, so it is returned. A row
    // with 7 gives 3 and is left out.
    final String _sql = "SELECT * FROM tab_sport WHERE uid = ? AND (syncState & ?) != ?";
    // 3 is the number of placeholders. The query object comes from a shared pool and must be
    // released after use, which the finally block in the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 3;
    // The same mask fills both the second and the third placeholder, which makes the test a check
    // of whether every mask bit is set. With a mask of 0, x & 0 is always 0, so != matches no row
    // at all.
    _statement.bindLong(_argIndex, syncState);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read does not open a transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        // The false argument keeps the cursor from being copied into memory first. The null
        // argument passes no cancellation signal to the query call itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is looked up once, before the loop. A missing column throws here
          // rather than giving -1, unlike the lenient lookup the query method relies on.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Sized to the row count so the list never has to grow. An empty result gives an empty
          // list, never null.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          // Each pass builds one entity from the current row. moveToNext returns false after the
          // last row, or at once when there are none.
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            // mac is checked for NULL explicitly, so an absent address stays null in the entity.
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            // Read back as a float, although it was bound as a double, to match the entity's field
            // type.
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            // A NULL column reaches getValue as null. What the entity ends up holding in that case
            // depends on the converter.
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            // getValue parses the stored text back into a JSONArray. Text that was not written by
            // storeValue is handled only as far as the converter allows.
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            // Object columns are parsed with the object converter, the same one save used to write
            // them.
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // The argument order must match the SportEntity constructor exactly. Many neighbouring
            // arguments share a type, so a swap here would compile and quietly fill the wrong
            // fields.
            _item = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on every exit, including a throw from a converter. The cursor is closed and the
          // pooled statement is returned before the exception moves on.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks for a row matching uid, mac, type and time together. Because of LIMIT 1 the list holds
  // zero or one entity, so callers test whether it is empty rather than reading a count.
  @Override
  public Object hasData(final int uid, final String mac, final int type, final long time,
      final Continuation<? super List<SportEntity>> $completion) {
    // Four placeholders, bound in the order uid, mac, type, time.
    final String _sql = "SELECT * FROM tab_sport WHERE uid = ? AND mac = ? AND type = ? AND time = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // Under SQL comparison rules mac = NULL is never true, so a null mac leads to an empty list.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // time is compared for exact equality. A value that differs by one unit finds nothing.
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads run without a transaction, like the other read methods here.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        // The same cursor walk as queryDeviceNoUpload. With LIMIT 1 the loop below runs at most
        // once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column still throws here, even though at most one row will be read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Because of the LIMIT, the capacity here is 0 or 1.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Keep this constructor call in step with the other readers whenever SportEntity
            // changes.
            _item = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
            _result.add(_item);
          }
          // The list may be empty, but it is never null.
          return _result;
        } finally {
          // The pooled query goes back to the pool whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Unlike the four-argument overload, this query has no LIMIT and no mac or type filter. Every
  // row sharing the uid and time comes back, and the list is empty when none match.
  @Override
  public Object hasData(final int uid, final long time,
      final Continuation<? super List<SportEntity>> $completion) {
    final String _sql = "SELECT * FROM tab_sport WHERE uid = ? AND time = ?";
    // Two placeholders here. The count given to acquire must equal the number of ? marks in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // time is bound as a long and must match the stored value exactly.
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        // The same execution path as the other list readers: no copied cursor, no signal passed to
        // the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Several rows may share a time, so the list can hold more than one entity.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Same field order as the other readers. The rows come back in whatever order the
            // database returns, since the SQL has no ORDER BY.
            _item = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor first, then releasing the statement, is the same order every reader
          // follows.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Filters on type alone, across every uid. An unknown type gives an empty list.
  @Override
  public Object queryByType(final int type,
      final Continuation<? super List<SportEntity>> $completion) {
    final String _sql = "SELECT * FROM tab_sport WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int type is widened to long for binding and compared with the stored integer.
    _statement.bindLong(_argIndex, type);
    // If the coroutine is cancelled, CoroutinesRoom cancels this signal and the caller does not
    // get a result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        // This method can return many rows, since it has no uid filter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // An empty list means no row of that type exists at all.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Same constructor argument order as in the other readers.
            _item = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup happens even if column lookup throws before the loop starts.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resumes the caller with the row whose id equals the argument, or with null when no row
  // matches.
  @Override
  public Object queryById(final int id, final Continuation<? super SportEntity> $completion) {
    final String _sql = "SELECT * FROM tab_sport WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, so only ids within the int range can be looked up
    // through this method.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable returns a single entity or null, not a list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SportEntity>() {
      @Override
      @Nullable
      public SportEntity call() throws Exception {
        // The cursor is not copied into memory, and no cancellation signal goes to the query call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved strictly here as well; a renamed column would throw before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // The single-result form keeps only the first row, with no list.
          final SportEntity _result;
          // moveToFirst returns false on an empty cursor, which leads to the null result below.
          // Any rows after the first are ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Built with the same argument order as the list readers.
            _result = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
          } else {
            // No row matched, so the suspended caller receives null.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs for both the found and the not-found paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The counterpart of queryDeviceNoUpload: == keeps the rows of the uid whose syncState has every
  // bit of the mask set. For example, with mask 6 (binary 110), syncState 7 gives 7 & 6 = 6 and is
  // returned, while syncState 2 gives 2 and is not.
  @Override
  public Object queryUnCompleteData(final int uid, final int syncState,
      final Continuation<? super List<SportEntity>> $completion) {
    // With a mask of 0, x & 0 equals 0 for every row, so every row of the uid comes back. This is
    // the reverse of queryDeviceNoUpload, which returns none.
    final String _sql = "SELECT * FROM tab_sport WHERE uid = ? AND (syncState & ?) == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncState);
    _argIndex = 3;
    // The mask is bound twice, just as in queryDeviceNoUpload. Changing one placeholder without
    // the other would break the all-bits test.
    _statement.bindLong(_argIndex, syncState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction and can be cancelled through the signal, like the other readers.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfKcal = CursorUtil.getColumnIndexOrThrow(_cursor, "kcal");
          final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "altitudes");
          final int _cursorIndexOfPaces = CursorUtil.getColumnIndexOrThrow(_cursor, "paces");
          final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRates");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndexOrThrow(_cursor, "stepFrequencs");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "courseRecord");
          final int _cursorIndexOfExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "expand");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Each returned entity keeps its full syncState, not only the masked bits.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpMac;
            if (_cursor.isNull(_cursorIndexOfMac)) {
              _tmpMac = null;
            } else {
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final int _tmpStep;
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpKcal;
            _tmpKcal = _cursor.getFloat(_cursorIndexOfKcal);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAltitudes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAltitudes);
            }
            final JSONArray _tmpAltitudes;
            _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPaces)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPaces);
            }
            final JSONArray _tmpPaces;
            _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHeartRates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfHeartRates);
            }
            final JSONArray _tmpHeartRates;
            _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfLocations);
            }
            final JSONArray _tmpLocations;
            _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStepFrequencs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStepFrequencs);
            }
            final JSONArray _tmpStepFrequencs;
            _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSeconds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSeconds);
            }
            final JSONArray _tmpSeconds;
            _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCourseRecord)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCourseRecord);
            }
            final JSONObject _tmpCourseRecord;
            _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExpand)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExpand);
            }
            final JSONObject _tmpExpand;
            _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
            final int _tmpSyncState;
            _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Same constructor argument order as every other reader.
            _item = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the rows of one uid whose time lies in a closed range. BETWEEN includes both ends, so
  // startTime 100 and endTime 200 count rows at 100 and at 200. If startTime is greater than
  // endTime, no time falls in the range and the count is 0.
  @Override
  public Object queryAllCount(final int uid, final long startTime, final long endTime,
      final Continuation<? super Long> $completion) {
    // The three placeholders are filled in this order: uid, then the lower bound, then the upper
    // bound.
    final String _sql = "SELECT COUNT(*) FROM tab_sport WHERE uid = ?  AND time between ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // startTime is the lower bound. Swapping it with endTime gives an empty range rather than an
    // error.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    // endTime is the upper bound, and it is inclusive.
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The result is boxed as a Long. COUNT(*) is read from column 0, since the query names no
    // other column.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) yields one row, and only that first row is read.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // The null check maps an SQL NULL to a null Long rather than to 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            // An empty cursor also gives the caller null instead of a count.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs a query built by the caller and maps each row to a SportEntity. The caller chooses the
  // SQL and binds its arguments, and this method does not release the query.
  @Override
  public Object query(final SupportSQLiteQuery sql,
      final Continuation<? super List<SportEntity>> $completion) {
    // As in the other readers, cancelling the coroutine cancels this signal through
    // CoroutinesRoom.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SportEntity>>() {
      @Override
      @NonNull
      public List<SportEntity> call() throws Exception {
        // The caller's query is passed straight through, so it may select any subset of columns,
        // or columns from other tables.
        final Cursor _cursor = DBUtil.query(__db, sql, false, null);
        try {
          // Presized to the row count. An empty result gives an empty list.
          final List<SportEntity> _result = new ArrayList<SportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportEntity _item;
            // Uses the lenient converter below, because a caller's query may leave out some
            // columns; the fixed-column lookup would throw on those.
            _item = __entityCursorConverter_comWakeupModuleDataEntitySportEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object belongs to the caller, so there is
          // nothing to release.
          _cursor.close();
        }
      }
    }, $completion);
  }

  // Returns an empty list because this DAO creates both of its converters in its own fields, so
  // none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one entity from the cursor's current row without moving the cursor. Every column is
  // optional: getColumnIndex gives -1 for a column the query did not select, and that field falls
  // back to 0, 0f or null. For example, a query selecting only id and time yields entities with
  // those two values and zero or null everywhere else.
  private SportEntity __entityCursorConverter_comWakeupModuleDataEntitySportEntity(
      @NonNull final Cursor cursor) {
    // Each index is looked up per row, since this helper is called once for every row the query
    // returns.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfMac = CursorUtil.getColumnIndex(cursor, "mac");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(cursor, "distance");
    final int _cursorIndexOfStep = CursorUtil.getColumnIndex(cursor, "step");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    final int _cursorIndexOfKcal = CursorUtil.getColumnIndex(cursor, "kcal");
    final int _cursorIndexOfAltitudes = CursorUtil.getColumnIndex(cursor, "altitudes");
    final int _cursorIndexOfPaces = CursorUtil.getColumnIndex(cursor, "paces");
    final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndex(cursor, "heartRates");
    final int _cursorIndexOfLocations = CursorUtil.getColumnIndex(cursor, "locations");
    final int _cursorIndexOfStepFrequencs = CursorUtil.getColumnIndex(cursor, "stepFrequencs");
    final int _cursorIndexOfSeconds = CursorUtil.getColumnIndex(cursor, "seconds");
    final int _cursorIndexOfCourseRecord = CursorUtil.getColumnIndex(cursor, "courseRecord");
    final int _cursorIndexOfExpand = CursorUtil.getColumnIndex(cursor, "expand");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(cursor, "syncState");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "updateTime");
    final SportEntity _result;
    final long _tmpId;
    // A missing id column gives 0, the value that save's nullif later turns into NULL.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final int _tmpUid;
    if (_cursorIndexOfUid == -1) {
      _tmpUid = 0;
    } else {
      _tmpUid = cursor.getInt(_cursorIndexOfUid);
    }
    final String _tmpMac;
    // mac can be null for two different reasons: the column is absent from the result, or it is
    // present but NULL.
    if (_cursorIndexOfMac == -1) {
      _tmpMac = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMac)) {
        _tmpMac = null;
      } else {
        _tmpMac = cursor.getString(_cursorIndexOfMac);
      }
    }
    final long _tmpTime;
    if (_cursorIndexOfTime == -1) {
      _tmpTime = 0;
    } else {
      _tmpTime = cursor.getLong(_cursorIndexOfTime);
    }
    final int _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = 0;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final int _tmpDistance;
    if (_cursorIndexOfDistance == -1) {
      _tmpDistance = 0;
    } else {
      _tmpDistance = cursor.getInt(_cursorIndexOfDistance);
    }
    final int _tmpStep;
    if (_cursorIndexOfStep == -1) {
      _tmpStep = 0;
    } else {
      _tmpStep = cursor.getInt(_cursorIndexOfStep);
    }
    final long _tmpDuration;
    if (_cursorIndexOfDuration == -1) {
      _tmpDuration = 0;
    } else {
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
    }
    // A missing kcal column defaults to 0f, matching the entity's float type.
    final float _tmpKcal;
    if (_cursorIndexOfKcal == -1) {
      _tmpKcal = 0f;
    } else {
      _tmpKcal = cursor.getFloat(_cursorIndexOfKcal);
    }
    final JSONArray _tmpAltitudes;
    // An absent array column yields null without calling the converter, whereas a present NULL
    // column is still passed to getValue. The two cases can therefore end up with different
    // values.
    if (_cursorIndexOfAltitudes == -1) {
      _tmpAltitudes = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfAltitudes)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfAltitudes);
      }
      // Only a present column reaches the converter, with its text or with null.
      _tmpAltitudes = __jsonArrConverter.getValue(_tmp);
    }
    final JSONArray _tmpPaces;
    if (_cursorIndexOfPaces == -1) {
      _tmpPaces = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPaces)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPaces);
      }
      _tmpPaces = __jsonArrConverter.getValue(_tmp_1);
    }
    final JSONArray _tmpHeartRates;
    if (_cursorIndexOfHeartRates == -1) {
      _tmpHeartRates = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfHeartRates)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfHeartRates);
      }
      _tmpHeartRates = __jsonArrConverter.getValue(_tmp_2);
    }
    final JSONArray _tmpLocations;
    if (_cursorIndexOfLocations == -1) {
      _tmpLocations = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfLocations)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfLocations);
      }
      _tmpLocations = __jsonArrConverter.getValue(_tmp_3);
    }
    final JSONArray _tmpStepFrequencs;
    if (_cursorIndexOfStepFrequencs == -1) {
      _tmpStepFrequencs = null;
    } else {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfStepFrequencs)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfStepFrequencs);
      }
      _tmpStepFrequencs = __jsonArrConverter.getValue(_tmp_4);
    }
    final JSONArray _tmpSeconds;
    if (_cursorIndexOfSeconds == -1) {
      _tmpSeconds = null;
    } else {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfSeconds)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfSeconds);
      }
      _tmpSeconds = __jsonArrConverter.getValue(_tmp_5);
    }
    // Object columns follow the same rule: null when absent, converter result when present.
    final JSONObject _tmpCourseRecord;
    if (_cursorIndexOfCourseRecord == -1) {
      _tmpCourseRecord = null;
    } else {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfCourseRecord)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfCourseRecord);
      }
      _tmpCourseRecord = __jsonObjConverter.getValue(_tmp_6);
    }
    final JSONObject _tmpExpand;
    if (_cursorIndexOfExpand == -1) {
      _tmpExpand = null;
    } else {
      final String _tmp_7;
      if (cursor.isNull(_cursorIndexOfExpand)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getString(_cursorIndexOfExpand);
      }
      _tmpExpand = __jsonObjConverter.getValue(_tmp_7);
    }
    // A missing syncState defaults to 0, which has no bits set under the mask tests.
    final int _tmpSyncState;
    if (_cursorIndexOfSyncState == -1) {
      _tmpSyncState = 0;
    } else {
      _tmpSyncState = cursor.getInt(_cursorIndexOfSyncState);
    }
    final long _tmpUpdateTime;
    if (_cursorIndexOfUpdateTime == -1) {
      _tmpUpdateTime = 0;
    } else {
      _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
    }
    // Same argument order as the fixed-column readers, so entities from query and from the named
    // methods line up field for field.
    _result = new SportEntity(_tmpId,_tmpUid,_tmpMac,_tmpTime,_tmpType,_tmpDistance,_tmpStep,_tmpDuration,_tmpKcal,_tmpAltitudes,_tmpPaces,_tmpHeartRates,_tmpLocations,_tmpStepFrequencs,_tmpSeconds,_tmpCourseRecord,_tmpExpand,_tmpSyncState,_tmpUpdateTime);
    return _result;
  }
}
