/*
 * Writes AppConfig records into an ObjectBox store by splitting each object over two native
 * collect calls. put first sends four strings under PUT_FLAG_FIRST. It then sends the other two
 * strings and the four booleans under PUT_FLAG_COMPLETE, which finishes the write and returns the
 * id. The property ids in Flags must equal those declared in AppConfig_. The Factory is what
 * AppConfig_ hands the store so it can create this cursor.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppConfigCursor extends Cursor<AppConfig> {
    @Override
    public final long getId(AppConfig entity) {
        return ID_GETTER.getId(entity);
    }

    /** Property ids, used to mark which values a put carries. */
    private static final class Flags {
        /**
         * These ids do not follow declaration order: agreePrivacy is 13 and isWhiteList 14, after
         * mapType at 12. Each must equal the third Property argument in AppConfig_.
         */
        static final int __ID_TAG = 2;

        static final int __ID_isFirst = 6;

        static final int __ID_agreePrivacy = 13;

        static final int __ID_voiceSwitch = 11;

        static final int __ID_isWhiteList = 14;

        static final int __ID_mapType = 12;

        static final int __ID_startBackground = 7;

        static final int __ID_guideBackground = 8;

        static final int __ID_loginBackground = 9;

        static final int __ID_registeredBackground = 10;
    }


    @Override
    public final long put(AppConfig entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0, which marks its slot as unused, so no value is written for that
        // property.
        int __id2 = TAG != null ? Flags.__ID_TAG : 0;
        String mapType = entity.getMapType();
        int __id12 = mapType != null ? Flags.__ID_mapType : 0;
        String startBackground = entity.getStartBackground();
        int __id7 = startBackground != null ? Flags.__ID_startBackground : 0;
        String guideBackground = entity.getGuideBackground();
        int __id8 = guideBackground != null ? Flags.__ID_guideBackground : 0;

        // This first call carries no entity id and only opens the put; the leading 0 paired with
        // PUT_FLAG_FIRST is not a property.
        collect400000(cursor,
                0, PUT_FLAG_FIRST,
                __id2, TAG,
                __id12, mapType,
                __id7, startBackground,
                __id8, guideBackground);

        String loginBackground = entity.getLoginBackground();
        int __id9 = loginBackground != null ? Flags.__ID_loginBackground : 0;
        String registeredBackground = entity.getRegisteredBackground();
        int __id10 = registeredBackground != null ? Flags.__ID_registeredBackground : 0;

        // Unused slots are padded with id 0 and a null or zero value. Booleans are sent as 1 or 0,
        // so isFirst set to true goes in as property 6 with value 1.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id9, loginBackground,
                __id10, registeredBackground,
                0, null,
                0, null,
                Flags.__ID_isFirst, entity.isFirst() ? 1 : 0,
                Flags.__ID_agreePrivacy, entity.isAgreePrivacy() ? 1 : 0,
                Flags.__ID_voiceSwitch, entity.isVoiceSwitch() ? 1 : 0,
                Flags.__ID_isWhiteList, entity.isWhiteList() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // A put with id 0 gets a fresh id from the store; writing it back makes a later put of
        // this object update the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }
    private static final AppConfig_.AppConfigIdGetter ID_GETTER = AppConfig_.__ID_GETTER;


    public AppConfigCursor(Transaction tx, long cursor, BoxStore box) {
        super(tx, cursor, AppConfig_.__INSTANCE, box);
    }


    static final class Factory implements CursorFactory<AppConfig> {
        @Override
        public Cursor<AppConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppConfigCursor(tx, cursor, boxStore);
        }
    }
}
