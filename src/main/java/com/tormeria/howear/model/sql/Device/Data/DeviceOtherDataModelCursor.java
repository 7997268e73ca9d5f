/*
 * Writes DeviceOtherDataModel objects into the ObjectBox store by packing their properties into
 * native collect calls, and reports ids through the id getter shared with DeviceOtherDataModel_.
 * DeviceOtherDataModel_ exposes the nested Factory as the entity's cursor factory, and the store
 * builds this cursor per transaction through it. put spreads one object over three calls because
 * the entity has four string properties and two floats, more than a single collect313311 call can
 * carry.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * 其他生理指数实体 带Cursor的生产方法类
 * Generated. Clients should not implement this class.
 * 心率、血压、血氧、体温、免疫力、疲劳度
 */
@Internal
@SuppressWarnings("all")
public final class DeviceOtherDataModelCursor extends Cursor<DeviceOtherDataModel> {
    private static final DeviceOtherDataModel_.DeviceOtherDataModelIdGetter ID_GETTER = DeviceOtherDataModel_.__ID_GETTER;

    /**
     * The collect calls address properties by property id, not ordinal. These ids are copied once
     * from the Property constants in DeviceOtherDataModel_.
     */
    private static final int __ID_TAG = DeviceOtherDataModel_.TAG.id;
    private static final int __ID_dataType = DeviceOtherDataModel_.dataType.id;
    private static final int __ID_typeCategory = DeviceOtherDataModel_.typeCategory.id;
    private static final int __ID_value1 = DeviceOtherDataModel_.value1.id;
    private static final int __ID_value2 = DeviceOtherDataModel_.value2.id;
    private static final int __ID_value3 = DeviceOtherDataModel_.value3.id;
    private static final int __ID_isUpToService = DeviceOtherDataModel_.isUpToService.id;
    private static final int __ID_isUpToServiceFile = DeviceOtherDataModel_.isUpToServiceFile.id;

    private static final int __ID_timestamp = DeviceOtherDataModel_.timestamp.id;

    public DeviceOtherDataModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceOtherDataModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceOtherDataModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceOtherDataModel entity) {
        String TAG = entity.getTAG();
        // A zero id makes the native side skip that slot, which is how a null string is left
        // unwritten instead of being stored.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id2 = dataType != null ? __ID_dataType : 0;
        String typeCategory = entity.getTypeCategory();
        int __id3 = typeCategory != null ? __ID_typeCategory : 0;
        String value3 = entity.getValue3();
        int __id8 = value3 != null ? __ID_value3 : 0;
        // PUT_FLAG_FIRST opens a multi-call put. The key is 0 here because only the completing
        // call carries the object id.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, TAG, __id2, dataType, __id3, typeCategory, __id8, value3);

        // The middle call carries only non-string values: the two booleans travel as 1 or 0 in
        // long slots, and value1 fills the single float slot.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),__ID_isUpToService, entity.isUpToService()?1:0,__ID_isUpToServiceFile, entity.isUpToServiceFile()?1:0,
                0, 0, 0, 0, 0, 0, __ID_value1, entity.getValue1(), 0, 0);
        // PUT_FLAG_COMPLETE ends the put and returns the stored id, and value2 takes the float
        // slot that value1 used before. With an entity id of 0 the store assigns a new id, and
        // setId records it so a later put of the same object updates that row.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                __ID_value2, entity.getValue2(), 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceOtherDataModel> {
        @Override
        public Cursor<DeviceOtherDataModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceOtherDataModelCursor(tx, cursor, boxStore);
        }
    }
}
