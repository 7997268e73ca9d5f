/*
 * Writes DeviceFeaturesModel objects into the ObjectBox store within one transaction. Property ids
 * are copied once from DeviceFeaturesModel_ into static fields. put then gathers the entity's
 * strings, longs and ints into two chained collect calls that build a single row. The Factory
 * builds a cursor for each transaction when the store asks DeviceFeaturesModel_ for its cursor
 * factory.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DeviceFeaturesModel". Fast DB access for a specific DB transaction.
 */
public final class DeviceFeaturesModelCursor extends Cursor<DeviceFeaturesModel> {

    /**
     * These are copied from DeviceFeaturesModel_ at class load, so put does not repeat the
     * property lookup on every call.
     */
    private final static DeviceFeaturesModel_.DeviceFeaturesModelIdGetter ID_GETTER = DeviceFeaturesModel_.__ID_GETTER;
    private final static int __ID_TAG = DeviceFeaturesModel_.TAG.id;
    private final static int __ID_mac = DeviceFeaturesModel_.mac.id;
    private final static int __ID_userId = DeviceFeaturesModel_.userId.id;
    private final static int __ID_featuresType = DeviceFeaturesModel_.featuresType.id;
    private final static int __ID_index = DeviceFeaturesModel_.index.id;
    private final static int __ID_show = DeviceFeaturesModel_.show.id;
    private final static int __ID_friendUserId = DeviceFeaturesModel_.friendUserId.id;
    private final static int __ID_userAvatar = DeviceFeaturesModel_.userAvatar.id;
    private final static int __ID_friendNickName = DeviceFeaturesModel_.friendNickName.id;
    private final static int __ID_locationString = DeviceFeaturesModel_.locationString.id;
    private final static int __ID_friendLocationTimeStamp = DeviceFeaturesModel_.friendLocationTimeStamp.id;
    private final static int __ID_locationBitmapString = DeviceFeaturesModel_.locationBitmapString.id;


    public DeviceFeaturesModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
                super(tx, rawCursor, DeviceFeaturesModel_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(DeviceFeaturesModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DeviceFeaturesModel entity) {
                                String TAG = entity.getTAG();
        // A null string gets property id 0, which tells the collect call to skip that slot. Null
        // fields are therefore left out of the row rather than stored as empty strings.
        int __id1 = TAG != null ? __ID_TAG : 0;
                                        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
                                                                                                                                                                                                                                                    String userAvatar = entity.userAvatar;
        int __id8 = userAvatar != null ? __ID_userAvatar : 0;
                                                    String friendNickName = entity.friendNickName;
        int __id9 = friendNickName != null ? __ID_friendNickName : 0;

                // The opening call (flag 1, no id yet) takes four strings. The row is not finished
                // until the next call.
                collect400000(cursor, 0, 1,
                __id1, TAG, __id2, mac, __id8, userAvatar, __id9, friendNickName);

                                                    String locationString = entity.locationString;
        int __id10 = locationString != null ? __ID_locationString : 0;
                                        String locationBitmapString = entity.locationBitmapString;
        int __id12 = locationBitmapString != null ? __ID_locationBitmapString : 0;

                        // The closing call (flag 2) passes the entity id, where 0 asks the store
                        // for a new id. It collects the last two strings, the three longs and the
                        // three ints. show is stored as 1 or 0, and the unused byte-array, float
                        // and double slots are 0.
                        long id = collect313311(cursor, entity.getId(), 2,
                __id10, locationString, __id12, locationBitmapString, 0, null, 0, null,
                __ID_userId, entity.getUserId(), __ID_friendUserId, entity.friendUserId, __ID_friendLocationTimeStamp, entity.friendLocationTimeStamp, __ID_featuresType, entity.getFeaturesType(), __ID_index, entity.getIndex(), __ID_show, entity.isShow() ? 1 : 0, 0, 0, 0, 0);
        // Writing the returned id back makes a later put of the same object update this row
        // instead of inserting another.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DeviceFeaturesModel> {
        @Override
        public Cursor<DeviceFeaturesModel> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new DeviceFeaturesModelCursor(tx, rawCursor, boxStore);
        }
    }
}
