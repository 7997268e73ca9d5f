/*
 * Writes DeviceSleepModel objects into the ObjectBox store, reading each field through the
 * entity's getters and tagging it with the property ids from DeviceSleepModel_. The whole object
 * fits one collect313311 call, so put both opens and completes the write in a single step. The
 * nested Factory lets the store create this cursor for a transaction.
 */
package com.tormeria.howear.model.sql.Device.Data;

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 睡眠
 * Generated. Clients should not implement this class.
 */
@Internal
@SuppressWarnings("all")
public final class DeviceSleepModelCursor extends Cursor<DeviceSleepModel> {
    private static final DeviceSleepModel_.DeviceSleepModelIdGetter ID_GETTER = DeviceSleepModel_.__ID_GETTER;

    /**
     * Property ids, not ordinals, taken once from DeviceSleepModel_. For example, mac is written
     * under id 11.
     */
    private static final int __ID_TAG = DeviceSleepModel_.TAG.id;
    private static final int __ID_mac = DeviceSleepModel_.mac.id;
    private static final int __ID_timestamp = DeviceSleepModel_.timestamp.id;
    private static final int __ID_dataType = DeviceSleepModel_.dataType.id;
    private static final int __ID_duration = DeviceSleepModel_.duration.id;
    private static final int __ID_isUpToService = DeviceSleepModel_.isUpToService.id;
    private static final int __ID_isUpToServiceFile = DeviceSleepModel_.isUpToServiceFile.id;

    public DeviceSleepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSleepModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceSleepModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceSleepModel entity) {
        String TAG = entity.getTAG();
        // A null TAG or mac yields id 0, so that string slot is skipped and the property is not
        // written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        // The slots are three strings and a byte array, then three longs, three ints, a float and
        // a double. timestamp, dataType and duration fill the longs, the two flags travel as 1 or
        // 0 in the int slots, and the float and double slots are unused. An entity id of 0 gets a
        // new id, which setId writes back.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, TAG,__id2, mac,0, null,0,null,
                __ID_timestamp, entity.getTimestamp(),__ID_dataType, entity.getDataType(), __ID_duration, entity.getDuration(),
                __ID_isUpToService, entity.isUpToService()?1:0,__ID_isUpToServiceFile, entity.isUpToServiceFile()?1:0,
                0, 0, 0, 0.0f,0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceSleepModel> {
        @Override
        public Cursor<DeviceSleepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceSleepModelCursor(tx, cursor, boxStore);
        }
    }
}
