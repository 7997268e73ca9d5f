package com.tormeria.module.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormeria.module.data.entity.HealthEntity;
import com.tormeria.module.data.entity.convert.JsonObjConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * The statements of HealthDataDao over tab_health, written in the form Room gives its DAOs
 * (SportDataDao_Impl beside it).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthDataDao_Impl implements HealthDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HealthEntity> __insertionAdapterOfHealthEntity;

  private final EntityDeletionOrUpdateAdapter<HealthEntity> __updateAdapterOfHealthEntity;

  private final JsonObjConverter __jsonObjConverter = new JsonObjConverter();

  public HealthDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthEntity = new EntityInsertionAdapter<HealthEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 lets SQLite choose the key; any other id replaces the row it names.
        return "INSERT OR REPLACE INTO `tab_health` (`id`,`time`,`uid`,`mac`,`type`,`value`,`otherValue`,`syncState`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HealthEntity entity) {
        bindEntity(stmt, entity);
      }
    };
    this.__updateAdapterOfHealthEntity = new EntityDeletionOrUpdateAdapter<HealthEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `tab_health` SET `id` = ?,`time` = ?,`uid` = ?,`mac` = ?,`type` = ?,`value` = ?,`otherValue` = ?,`syncState` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final HealthEntity entity) {
        bindEntity(stmt, entity);
        stmt.bindLong(10, entity.getId());
      }
    };
  }

  private void bindEntity(final SupportSQLiteStatement stmt, final HealthEntity entity) {
    stmt.bindLong(1, entity.getId());
    stmt.bindLong(2, entity.getTime());
    stmt.bindLong(3, entity.getUid());
    stmt.bindString(4, entity.getMac());
    stmt.bindLong(5, entity.getType());
    stmt.bindString(6, __jsonObjConverter.storeValue(entity.getValue()));
    stmt.bindString(7, __jsonObjConverter.storeValue(entity.getOtherValue()));
    stmt.bindLong(8, entity.getSyncState());
    stmt.bindLong(9, entity.getUpdateTime());
  }

  @Override
  public void saveHealth(final HealthEntity... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHealthEntity.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHealth(final HealthEntity... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHealthEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object query(final SupportSQLiteQuery sql,
      final Continuation<? super List<HealthEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HealthEntity>>() {
      @Override
      @NonNull
      public List<HealthEntity> call() throws Exception {
        return readEntities(DBUtil.query(__db, sql, false, null));
      }
    }, $completion);
  }

  @Override
  public List<String> queryHaveDateDay(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<HealthEntity> queryNoUpload(final int uid, final int type, final int syncState) {
    final String _sql = "SELECT * FROM tab_health WHERE uid = ? AND type = ? AND (syncState & ?) != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, type);
    _statement.bindLong(3, syncState);
    _statement.bindLong(4, syncState);
    return queryReleasing(_statement);
  }

  @Override
  public List<HealthEntity> queryNoUpload(final int uid, final int type, final int syncState,
      final String mac) {
    final String _sql = "SELECT * FROM tab_health WHERE uid = ? AND type = ? AND (syncState & ?) != ? AND mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    _statement.bindLong(1, uid);
    _statement.bindLong(2, type);
    _statement.bindLong(3, syncState);
    _statement.bindLong(4, syncState);
    _statement.bindString(5, mac);
    return queryReleasing(_statement);
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM tab_health");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<HealthEntity> queryReleasing(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    try {
      return readEntities(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  // Columns the query leaves out come back as 0, "" or an empty object.
  private List<HealthEntity> readEntities(final Cursor _cursor) {
    try {
      final int _id = _cursor.getColumnIndex("id");
      final int _time = _cursor.getColumnIndex("time");
      final int _uid = _cursor.getColumnIndex("uid");
      final int _mac = _cursor.getColumnIndex("mac");
      final int _type = _cursor.getColumnIndex("type");
      final int _value = _cursor.getColumnIndex("value");
      final int _otherValue = _cursor.getColumnIndex("otherValue");
      final int _syncState = _cursor.getColumnIndex("syncState");
      final int _updateTime = _cursor.getColumnIndex("updateTime");
      final List<HealthEntity> _result = new ArrayList<HealthEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new HealthEntity(
            _id == -1 ? 0 : _cursor.getLong(_id),
            _time == -1 ? 0 : _cursor.getLong(_time),
            _uid == -1 ? 0 : _cursor.getInt(_uid),
            _mac == -1 || _cursor.isNull(_mac) ? "" : _cursor.getString(_mac),
            _type == -1 ? 0 : _cursor.getInt(_type),
            __jsonObjConverter.getValue(_value == -1 || _cursor.isNull(_value) ? "{}" : _cursor.getString(_value)),
            __jsonObjConverter.getValue(_otherValue == -1 || _cursor.isNull(_otherValue) ? "{}" : _cursor.getString(_otherValue)),
            _syncState == -1 ? 0 : _cursor.getInt(_syncState),
            _updateTime == -1 ? 0 : _cursor.getLong(_updateTime)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
