/*
 * Writes DeviceInfoModel entities into an ObjectBox store through the native cursor, tagging each
 * value with a property id published by DeviceInfoModel_. put reads every field off the entity and
 * sends them in two collect calls that must run in this order. The first call, flagged
 * PUT_FLAG_FIRST, opens the record with the strings and most numbers. The second, flagged
 * PUT_FLAG_COMPLETE, adds the last three ints and commits under the entity's id. The returned id
 * is written back onto the entity, and the nested Factory is what DeviceInfoModel_ hands to
 * ObjectBox to build these cursors.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for {@link DeviceInfoModel}.
 */
public final class DeviceInfoModelCursor extends Cursor<DeviceInfoModel> {
    
    
    /** Meta is available statically as {@link DeviceInfoModel_}, see {@link Cursor#getEntityInfo()}. */
    
    private final static DeviceInfoModel_.DeviceInfoModelIdGetter ID_GETTER = DeviceInfoModel_.__ID_GETTER;
    
// Constants for simple properties to bind values.
    private final static int __ID_TAG = DeviceInfoModel_.TAG.id;
    
    /**
     * Each constant copies a property's id field (the third Property constructor argument in
     * DeviceInfoModel_) once at class load, so put binds values by plain int ids.
     */
    private final static int __ID_mac = DeviceInfoModel_.mac.id;
    
    private final static int __ID_otaVersionCode = DeviceInfoModel_.otaVersionCode.id;
    
    private final static int __ID_bandVersionCode = DeviceInfoModel_.bandVersionCode.id;
    
    private final static int __ID_protocolVersionCode = DeviceInfoModel_.protocolVersionCode.id;
    
    private final static int __ID_byte15 = DeviceInfoModel_.byte15.id;
    
    private final static int __ID_byte16 = DeviceInfoModel_.byte16.id;
    
    private final static int __ID_byte17 = DeviceInfoModel_.byte17.id;
    
    private final static int __ID_byte18 = DeviceInfoModel_.byte18.id;
    
    private final static int __ID_info2Byte5 = DeviceInfoModel_.info2Byte5.id;
    
    private final static int __ID_info2Byte6 = DeviceInfoModel_.info2Byte6.id;
    
    private final static int __ID_info2Byte7 = DeviceInfoModel_.info2Byte7.id;
    
    
    
    public DeviceInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfoModel_.__INSTANCE, boxStore);
    }
    
    @Override
    public final long getId(DeviceInfoModel entity) {
        return ID_GETTER.getId(entity);
    }
    
    @Override
    public final long put(DeviceInfoModel entity) {
        String TAG = entity.getTAG();
        // A null string is sent with property id 0 so the native side leaves that slot out instead
        // of writing a value; mac below follows the same rule.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;
    
    
        // collect313311 takes three string slots, one byte-array slot, three long slots, three int
        // slots, one float and one double; the unused third string, byte-array and double slots
        // get id 0. bandVersionCode, protocolVersionCode and byte15 go in the long slots because
        // the three int slots are already taken by byte16 to byte18. The key is 0 here because
        // only the completing call carries the id.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id3, mac,
                0, null,
                0, null, 
                  __ID_bandVersionCode, entity.getBandVersionCode(),
                  __ID_protocolVersionCode, entity.getProtocolVersionCode(),
                  __ID_byte15, entity.getByte15(),
                  __ID_byte16, entity.getByte16(),
                  __ID_byte17, entity.getByte17(),
                  __ID_byte18, entity.getByte18(),
                  __ID_otaVersionCode,entity.getOtaVersionCode(),
        0, 0.0);
        
        // With an entity id of 0 ObjectBox assigns a new id; a nonzero id writes over that record.
        // The final slot pair is unused and passed as id 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, 
        __ID_info2Byte5, entity.getInfo2Byte5(), __ID_info2Byte6, entity.getInfo2Byte6(), __ID_info2Byte7, entity.getInfo2Byte7(), 0, 0);
        // Writing the assigned id back means a later put of the same object targets the same
        // record.
        entity.setId(__assignedId);
        return __assignedId;
    }
    
    
    
    
    static final class Factory implements CursorFactory<DeviceInfoModel> {
        @Override
        public Cursor<DeviceInfoModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeviceInfoModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
