package com.dravavio.database_dravavio.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dravavio.database_dravavio.bean.ChatAdDaoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to the table of ChatAdDaoEntity rows (the ad attempt log).
 */
public class ChatAdDaoEntityDao extends AbstractDao<ChatAdDaoEntity, Long> {

    public static final String TABLENAME = "CHAT_AD_DAO_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property AdType = new Property(2, String.class, "adType", false, "AD_TYPE");
        public final static Property AdPlatform = new Property(3, String.class, "adPlatform", false, "AD_PLATFORM");
        public final static Property AdAPPId = new Property(4, String.class, "adAPPId", false, "AD_APPID");
        public final static Property LocalAdAppId = new Property(5, String.class, "localAdAppId", false, "LOCAL_AD_APP_ID");
        public final static Property ThirdAdID = new Property(6, String.class, "thirdAdID", false, "THIRD_AD_ID");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property Error = new Property(8, String.class, "error", false, "ERROR");
        public final static Property Message = new Property(9, String.class, "message", false, "MESSAGE");
        public final static Property Ecpm = new Property(10, String.class, "ecpm", false, "ECPM");
        public final static Property Ad_title = new Property(11, String.class, "ad_title", false, "AD_TITLE");
        public final static Property Ad_desc = new Property(12, String.class, "ad_desc", false, "AD_DESC");
        public final static Property Ad_content_type = new Property(13, String.class, "ad_content_type", false, "AD_CONTENT_TYPE");
        public final static Property Ad_video_duration = new Property(14, String.class, "ad_video_duration", false, "AD_VIDEO_DURATION");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(16, long.class, "endTime", false, "END_TIME");
        public final static Property IsContains = new Property(17, int.class, "isContains", false, "IS_CONTAINS");
        public final static Property IsLoad = new Property(18, int.class, "isLoad", false, "IS_LOAD");
        public final static Property IsRender = new Property(19, int.class, "isRender", false, "IS_RENDER");
        public final static Property IsExposure = new Property(20, int.class, "isExposure", false, "IS_EXPOSURE");
        public final static Property IsClick = new Property(21, int.class, "isClick", false, "IS_CLICK");
        public final static Property IsPutDown = new Property(22, int.class, "isPutDown", false, "IS_PUT_DOWN");
    }

    public ChatAdDaoEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatAdDaoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_AD_DAO_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"UUID\" TEXT, \"AD_TYPE\" TEXT, \"AD_PLATFORM\" TEXT, \"AD_APPID\" TEXT, \"LOCAL_AD_APP_ID\" TEXT, \"THIRD_AD_ID\" TEXT, \"CODE\" TEXT, \"ERROR\" TEXT, \"MESSAGE\" TEXT, \"ECPM\" TEXT, \"AD_TITLE\" TEXT, \"AD_DESC\" TEXT, \"AD_CONTENT_TYPE\" TEXT, \"AD_VIDEO_DURATION\" TEXT, \"CREATE_TIME\" INTEGER NOT NULL, \"END_TIME\" INTEGER NOT NULL, \"IS_CONTAINS\" INTEGER NOT NULL, \"IS_LOAD\" INTEGER NOT NULL, \"IS_RENDER\" INTEGER NOT NULL, \"IS_EXPOSURE\" INTEGER NOT NULL, \"IS_CLICK\" INTEGER NOT NULL, \"IS_PUT_DOWN\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_AD_DAO_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatAdDaoEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(3, adType);
        }
        String adPlatform = entity.getAdPlatform();
        if (adPlatform != null) {
            stmt.bindString(4, adPlatform);
        }
        String adAPPId = entity.getAdAPPId();
        if (adAPPId != null) {
            stmt.bindString(5, adAPPId);
        }
        String localAdAppId = entity.getLocalAdAppId();
        if (localAdAppId != null) {
            stmt.bindString(6, localAdAppId);
        }
        String thirdAdID = entity.getThirdAdID();
        if (thirdAdID != null) {
            stmt.bindString(7, thirdAdID);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(9, error);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
        String ecpm = entity.getEcpm();
        if (ecpm != null) {
            stmt.bindString(11, ecpm);
        }
        String ad_title = entity.getAd_title();
        if (ad_title != null) {
            stmt.bindString(12, ad_title);
        }
        String ad_desc = entity.getAd_desc();
        if (ad_desc != null) {
            stmt.bindString(13, ad_desc);
        }
        String ad_content_type = entity.getAd_content_type();
        if (ad_content_type != null) {
            stmt.bindString(14, ad_content_type);
        }
        String ad_video_duration = entity.getAd_video_duration();
        if (ad_video_duration != null) {
            stmt.bindString(15, ad_video_duration);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.getIsContains());
        stmt.bindLong(19, entity.getIsLoad());
        stmt.bindLong(20, entity.getIsRender());
        stmt.bindLong(21, entity.getIsExposure());
        stmt.bindLong(22, entity.getIsClick());
        stmt.bindLong(23, entity.getIsPutDown());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatAdDaoEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(3, adType);
        }
        String adPlatform = entity.getAdPlatform();
        if (adPlatform != null) {
            stmt.bindString(4, adPlatform);
        }
        String adAPPId = entity.getAdAPPId();
        if (adAPPId != null) {
            stmt.bindString(5, adAPPId);
        }
        String localAdAppId = entity.getLocalAdAppId();
        if (localAdAppId != null) {
            stmt.bindString(6, localAdAppId);
        }
        String thirdAdID = entity.getThirdAdID();
        if (thirdAdID != null) {
            stmt.bindString(7, thirdAdID);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(9, error);
        }
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(10, message);
        }
        String ecpm = entity.getEcpm();
        if (ecpm != null) {
            stmt.bindString(11, ecpm);
        }
        String ad_title = entity.getAd_title();
        if (ad_title != null) {
            stmt.bindString(12, ad_title);
        }
        String ad_desc = entity.getAd_desc();
        if (ad_desc != null) {
            stmt.bindString(13, ad_desc);
        }
        String ad_content_type = entity.getAd_content_type();
        if (ad_content_type != null) {
            stmt.bindString(14, ad_content_type);
        }
        String ad_video_duration = entity.getAd_video_duration();
        if (ad_video_duration != null) {
            stmt.bindString(15, ad_video_duration);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getEndTime());
        stmt.bindLong(18, entity.getIsContains());
        stmt.bindLong(19, entity.getIsLoad());
        stmt.bindLong(20, entity.getIsRender());
        stmt.bindLong(21, entity.getIsExposure());
        stmt.bindLong(22, entity.getIsClick());
        stmt.bindLong(23, entity.getIsPutDown());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ChatAdDaoEntity readEntity(Cursor cursor, int offset) {
        return new ChatAdDaoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.getLong(offset + 15),
                cursor.getLong(offset + 16),
                cursor.getInt(offset + 17),
                cursor.getInt(offset + 18),
                cursor.getInt(offset + 19),
                cursor.getInt(offset + 20),
                cursor.getInt(offset + 21),
                cursor.getInt(offset + 22));
    }

    @Override
    public void readEntity(Cursor cursor, ChatAdDaoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdPlatform(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdAPPId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocalAdAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThirdAdID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setError(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEcpm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAd_title(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAd_desc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAd_content_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAd_video_duration(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setEndTime(cursor.getLong(offset + 16));
        entity.setIsContains(cursor.getInt(offset + 17));
        entity.setIsLoad(cursor.getInt(offset + 18));
        entity.setIsRender(cursor.getInt(offset + 19));
        entity.setIsExposure(cursor.getInt(offset + 20));
        entity.setIsClick(cursor.getInt(offset + 21));
        entity.setIsPutDown(cursor.getInt(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatAdDaoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatAdDaoEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ChatAdDaoEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
