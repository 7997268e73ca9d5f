/*
 * Writes DeviceModel entities to an ObjectBox store through the native cursor, tagging each value
 * with property ids taken from DeviceModel_. put gathers the fields in three collect calls that
 * must run in order. The first (PUT_FLAG_FIRST) starts the record with four strings, and a middle
 * call with flag 0 adds four more. The last (PUT_FLAG_COMPLETE) adds the remaining two strings,
 * the adapter type and the temp flag, then commits under the entity's id. The returned id is
 * stored back on the entity, and Factory lets ObjectBox create this cursor from DeviceModel_.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * {@link Cursor} implementation for {@link DeviceModel}.
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    
    
    /** Meta is available statically as {@link DeviceModel_}, see {@link Cursor#getEntityInfo()}. */
    
    private final static DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;
    
// Constants for simple properties to bind values.
    private final static int __ID_TAG = DeviceModel_.TAG.id;
    
    /**
     * Copied once at class load from DeviceModel_ so each put binds values by plain int ids
     * without lookups.
     */
    private final static int __ID_adapterType = DeviceModel_.adapterType.id;
    
    private final static int __ID_described = DeviceModel_.described.id;
    
    private final static int __ID_mac = DeviceModel_.mac.id;
    
    private final static int __ID_name = DeviceModel_.name.id;
    
    private final static int __ID_url = DeviceModel_.url.id;
    
    private final static int __ID_code = DeviceModel_.code.id;
    
    private final static int __ID_supports = DeviceModel_.supports.id;
    
    private final static int __ID_version = DeviceModel_.version.id;
    
    private final static int __ID_bluetoothName = DeviceModel_.bluetoothName.id;
    
    private final static int __ID_isTemp = DeviceModel_.isTemp.id;
    private final static int __ID_messageIds = DeviceModel_.messageIds.id;
    
    
    
    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }
    
    @Override
    public final long getId(DeviceModel entity) {
        return ID_GETTER.getId(entity);
    }
    
    @Override
    public final long put(DeviceModel entity) {
        String TAG = entity.getTAG();
        // A null string goes with property id 0 so its slot is skipped; every string field below
        // follows the same rule.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String described = entity.getDescribed();
        int __id4 = described != null ? __ID_described : 0;
        String mac = entity.getMac();
        int __id5 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;
    
        // collect400000 takes exactly four string slots, so the ten strings need two such calls
        // plus two string slots of the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id4, described, __id5, mac, __id6, name);
        
    
        String url = entity.getUrl();
        int __id7 = url != null ? __ID_url : 0;
        String code = entity.getCode();
        int __id8 = code != null ? __ID_code : 0;
        String supports = entity.getSupports();
        int __id9 = supports != null ? __ID_supports : 0;
        String version = entity.getVersion();
        int __id10 = version != null ? __ID_version : 0;
    
        // Flag 0 marks a middle call: the record stays open and no entity id is passed yet.
        collect400000(cursor, 0, 0,
                __id7, url, __id8, code, __id9, supports, __id10, version);
        String bluetoothName = entity.getBluetoothName();
        int __id11 = bluetoothName != null ? __ID_bluetoothName : 0;
        String messageIds = entity.getMessageIds();
        int __id13 = messageIds != null ? __ID_messageIds : 0;
        // Only the completing call carries the entity id; 0 makes ObjectBox assign a new id, while
        // a nonzero one writes over that record. adapterType and isTemp take the first two long
        // slots, with the boolean stored as 1 or 0, and every other slot is passed with id 0.
        long __assignedId=collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id11, bluetoothName,
                __id13, messageIds,
                0, null,
                0, null,
                 __ID_adapterType, entity.getAdapterType(), __ID_isTemp, entity.isTemp() ? 1 : 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                0, 0.0);
        // Storing the assigned id lets a later put of the same object reach the same record.
        entity.setId(__assignedId);
        return __assignedId;
    }
    
    
    
    
    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeviceModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
