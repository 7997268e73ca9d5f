/*
 * ObjectBox cursor that writes DeviceFeaturesModel objects with a single native collect call,
 * using the property IDs and ID getter declared in DeviceFeaturesModel_. The nested Factory is
 * what the store uses to create one of these per transaction.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DeviceFeaturesModelCursor extends Cursor<DeviceFeaturesModel> {
    private final static DeviceFeaturesModel_.DeviceFeaturesModelIdGetter ID_GETTER
            = DeviceFeaturesModel_.__ID_GETTER;
    /**
     * The native put expects property IDs, not ordinals; for example mac is 6 and featuresType is
     * 9 here, though their ordinals are 2 and 3.
     */
    private final static int __ID_TAG = DeviceFeaturesModel_.TAG.id;
    private final static int __ID_mac = DeviceFeaturesModel_.mac.id;
    private final static int __ID_featuresType = DeviceFeaturesModel_.featuresType.id;
    private final static int __ID_index = DeviceFeaturesModel_.index.id;
    private final static int __ID_show = DeviceFeaturesModel_.show.id;

    public DeviceFeaturesModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceFeaturesModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceFeaturesModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceFeaturesModel entity) {
        String TAG = entity.getTAG();
        // A null string is passed with ID 0, so the property is left out of the record instead of
        // stored.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;

        // Flag 3 marks this call as both the first and the final part of the put. featuresType,
        // index and show fill the three long slots, with show as 1 or 0, and every other slot
        // carries ID 0. An entity ID of 0 makes the store assign a new one.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, TAG,
                __id2, mac,
                0, null, 0, null,
                __ID_featuresType, entity.getFeaturesType(),
                __ID_index, entity.getIndex(),
                __ID_show, entity.isShow() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0);
        // Writes the assigned ID back so a later put updates the same record.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceFeaturesModel> {
        public Cursor<DeviceFeaturesModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceFeaturesModelCursor(tx, cursor, boxStore);
        }
    }
}
