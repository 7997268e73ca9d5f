/*
 * Saves DeviceFeatureLocalModel objects through ObjectBox by reading their package-private fields
 * directly instead of through accessors. put gathers the three strings and two longs into a single
 * collect313311 call, using the current id as the key, and stores the returned key in the object's
 * id field. getId reads that field through the id getter from DeviceFeatureLocalModel_.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceFeatureLocalModelCursor extends Cursor<DeviceFeatureLocalModel> {
    private static final DeviceFeatureLocalModel_.DeviceFeatureLocalModelIdGetter ID_GETTER = DeviceFeatureLocalModel_.__ID_GETTER;

    private static final int __ID_friendUserId = DeviceFeatureLocalModel_.friendUserId.id;
    private static final int __ID_userAvatar = DeviceFeatureLocalModel_.userAvatar.id;
    private static final int __ID_friendNickName = DeviceFeatureLocalModel_.friendNickName.id;
    private static final int __ID_locationString = DeviceFeatureLocalModel_.locationString.id;
    private static final int __ID_friendLocationTimeStamp = DeviceFeatureLocalModel_.friendLocationTimeStamp.id;


    public DeviceFeatureLocalModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceFeatureLocalModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceFeatureLocalModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DeviceFeatureLocalModel entity) {
        String userAvatar = entity.userAvatar;
        // Id 0 marks an unused slot, so a null string is not written; the same test is applied
        // inline to locationString.
        int __id1 = userAvatar != null ? __ID_userAvatar : 0;
        String friendNickName = entity.friendNickName;
        int __id2 = friendNickName != null ? __ID_friendNickName : 0;
        String locationString = entity.locationString;
        // The three string slots take avatar, nickname and location, then friendUserId and
        // friendLocationTimeStamp fill two long slots; all remaining pairs are 0.
        long __id3 = collect313311(this.cursor, entity.id, 3, __id1, userAvatar, __id2, friendNickName, locationString != null ? __ID_locationString : 0, locationString, 0, null, __ID_friendUserId, entity.friendUserId, __ID_friendLocationTimeStamp, entity.friendLocationTimeStamp, 0, 0, 0, 0, 0, 0, 0, 0, 0, (float) 0, 0, (double) 0);
        // Writing the key back means a second put of the same object updates it instead of
        // inserting a duplicate.
        entity.id = __id3;
        return __id3;
    }

    static final class Factory implements CursorFactory<DeviceFeatureLocalModel> {
        public Cursor<DeviceFeatureLocalModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceFeatureLocalModelCursor(tx, cursor, boxStore);
        }
    }
}
