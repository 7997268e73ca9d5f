/*
 * Writes DeviceStepModel objects to the ObjectBox store in one collect313311 call that both opens
 * and completes the put, then records the returned id on the entity. Property ids come from
 * DeviceStepModel_, and the nested Factory lets the store build this cursor per transaction.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Generated. Clients should not implement this class.
 */
@Internal
@SuppressWarnings("all")
public final class DeviceStepModelCursor extends Cursor<DeviceStepModel> {
    private static final DeviceStepModel_.DeviceStepModelIdGetter ID_GETTER = DeviceStepModel_.__ID_GETTER;

    private static final int __ID_TAG = DeviceStepModel_.TAG.id;
    private static final int __ID_step = DeviceStepModel_.step.id;
    private static final int __ID_stepAll = DeviceStepModel_.stepAll.id;
    private static final int __ID_kacl = DeviceStepModel_.kacl.id;
    private static final int __ID_timestamp = DeviceStepModel_.timestamp.id;
    private static final int __ID_dataType = DeviceStepModel_.dataType.id;
    private static final int __ID_isUpToService = DeviceStepModel_.isUpToService.id;
    private static final int __ID_isUpToServiceFile = DeviceStepModel_.isUpToServiceFile.id;

    public DeviceStepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceStepModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceStepModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceStepModel entity) {
        String TAG = entity.getTAG();
        // A null TAG or dataType gives id 0, which skips that string slot so nothing is written
        // for it.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id2 = dataType != null ? __ID_dataType : 0;
        // The slot layout is three strings and a byte array, three longs, three ints, a float and
        // a double. timestamp, step and stepAll take the long slots, kacl and the two flags (as 1
        // or 0) take the int slots, and the float and double go unused. An entity id of 0 asks the
        // store for a new id.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, TAG,__id2, dataType,0, null,0,null,
                __ID_timestamp, entity.getTimestamp(),__ID_step, entity.step, __ID_stepAll, entity.stepAll,__ID_kacl, entity.kacl,
                __ID_isUpToService, entity.isUpToService()?1:0,__ID_isUpToServiceFile, entity.isUpToServiceFile()?1:0,
                0, 0.0f, 0, 0);
        // Writing the id back means a second put of the same object updates its row instead of
        // adding another.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceStepModel> {
        @Override
        public Cursor<DeviceStepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceStepModelCursor(tx, cursor, boxStore);
        }
    }
}
