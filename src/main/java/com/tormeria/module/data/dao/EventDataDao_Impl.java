package com.tormeria.module.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tormeria.module.data.entity.EventEntity;
import com.tormeria.module.data.entity.convert.JsonObjConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements of EventDataDao over tab_event, written in the form Room gives its DAOs
 * (SportDataDao_Impl beside it).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDataDao_Impl implements EventDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  private final JsonObjConverter __jsonObjConverter = new JsonObjConverter();

  public EventDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 lets SQLite choose the key; any other id replaces the row it names.
        return "INSERT OR REPLACE INTO `tab_event` (`id`,`brand`,`model`,`versionSdk`,`optKey`,`optType`,`otherValue`,`timeStamp`,`create_time`,`userId`,`userName`,`cityName`,`provinceName`,`deviceNumber`,`remainIntegral`,`residenceTime`,`app_version`,`os_type`,`areaType`,`countryName`,`countryCode`,`provinceCode`,`cityCode`,`defaultValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final EventEntity entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getBrand());
        stmt.bindString(3, entity.getModel());
        stmt.bindLong(4, entity.getVersionSdk());
        stmt.bindString(5, entity.getOptKey());
        stmt.bindLong(6, entity.getOptType());
        stmt.bindString(7, entity.getOtherValue());
        stmt.bindLong(8, entity.getTimeStamp());
        stmt.bindString(9, entity.getCreate_time());
        stmt.bindLong(10, entity.getUserId());
        stmt.bindString(11, entity.getUserName());
        stmt.bindString(12, entity.getCityName());
        stmt.bindString(13, entity.getProvinceName());
        stmt.bindString(14, entity.getDeviceNumber());
        stmt.bindLong(15, entity.getRemainIntegral());
        stmt.bindLong(16, entity.getResidenceTime());
        stmt.bindString(17, entity.getApp_version());
        stmt.bindLong(18, entity.getOs_type());
        stmt.bindLong(19, entity.getAreaType());
        stmt.bindString(20, entity.getCountryName());
        stmt.bindString(21, entity.getCountryCode());
        stmt.bindString(22, entity.getProvinceCode());
        stmt.bindString(23, entity.getCityCode());
        stmt.bindString(24, __jsonObjConverter.storeValue(entity.getDefaultValue()));
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `tab_event` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final EventEntity entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public List<EventEntity> query() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_event ORDER BY id ASC", 0);
    return queryReleasing(_statement);
  }

  @Override
  public List<EventEntity> query(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_event ORDER BY id ASC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return queryReleasing(_statement);
  }

  @Override
  public void insertLiveDatas(final List<EventEntity> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFeatures(final List<EventEntity> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventEntity.handleMultiple(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvent() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM tab_event");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<EventEntity> queryReleasing(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new EventEntity(
            _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("brand")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("model")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("versionSdk")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("optKey")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("optType")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("otherValue")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("timeStamp")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("create_time")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("userId")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("userName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("cityName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("provinceName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("deviceNumber")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("remainIntegral")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("residenceTime")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("app_version")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("os_type")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("areaType")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("countryName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("countryCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("provinceCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("cityCode")),
            __jsonObjConverter.getValue(_cursor.getString(_cursor.getColumnIndexOrThrow("defaultValue")))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
