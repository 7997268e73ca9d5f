/*
 * Writes AppMessageModel records into an ObjectBox store in two native calls. The first call sends
 * the four strings under PUT_FLAG_FIRST. The second sends versionCode, messageId and isOpen with
 * the entity id under PUT_FLAG_COMPLETE. That call returns the id, which put stores on the entity.
 * The ids in Flags must match the property ids in AppMessageModel_.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.AppMessageModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AppMessageModelCursor extends Cursor<AppMessageModel> {
    @Override
    public final long getId(AppMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    /** Property ids, used to mark which values a put carries. */
    private static final class Flags {
        static final int __ID_TAG = 2;

        static final int __ID_appName = 3;

        static final int __ID_packageName = 4;

        static final int __ID_versionName = 5;

        static final int __ID_versionCode = 6;

        static final int __ID_isOpen = 7;

        static final int __ID_messageId = 8;
    }


    @Override
    public final long put(AppMessageModel entity) {
        String TAG = entity.getTAG();
        // A null string gets id 0, so its slot is skipped and nothing is written for it.
        int __id2 = TAG != null ? Flags.__ID_TAG : 0;
        String appName = entity.getAppName();
        int __id3 = appName != null ? Flags.__ID_appName : 0;
        String packageName = entity.getPackageName();
        int __id4 = packageName != null ? Flags.__ID_packageName : 0;
        String versionName = entity.getVersionName();
        int __id5 = versionName != null ? Flags.__ID_versionName : 0;

        collect400000(cursor,
                0, PUT_FLAG_FIRST,
                __id2, TAG,
                __id3, appName,
                __id4, packageName,
                __id5, versionName);

        // This call carries only integer slots. versionCode, messageId and isOpen (as 1 or 0) fill
        // three of them, and the fourth is padded with id 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                Flags.__ID_versionCode, entity.getVersionCode(),
                Flags.__ID_messageId, entity.getMessageId(),
                Flags.__ID_isOpen, entity.isOpen() ? 1 : 0,
                0, 0);

        // Writing the assigned id back makes a second put of the same object update that record
        // instead of inserting a new one.
        entity.setId(__assignedId);

        return __assignedId;
    }
    private static final AppMessageModel_.AppMessageModelIdGetter ID_GETTER = AppMessageModel_.__ID_GETTER;


    public AppMessageModelCursor(Transaction tx, long cursor, BoxStore box) {
        super(tx, cursor, AppMessageModel_.__INSTANCE, box);
    }


    static final class Factory implements CursorFactory<AppMessageModel> {
        @Override
        public Cursor<AppMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AppMessageModelCursor(tx, cursor, boxStore);
        }
    }
}
