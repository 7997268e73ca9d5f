/*
 * Writes DeviceInfoModel objects into an ObjectBox store. put reads each field through its getter,
 * pairs it with the property ID taken from DeviceInfoModel_, and passes the pairs to the native
 * cursor in two collect calls. It then sets the returned id back on the object. The field IDs are
 * read once into static constants, and reading them initialises the metadata class first.
 * Instances are built only through the nested Factory, which the metadata class exposes as its
 * cursor factory.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.DeviceInfoModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DeviceInfoModel".
 */
public final class DeviceInfoModelCursor extends Cursor<DeviceInfoModel> {
    /**
     * Shared with DeviceInfoModel_; getId delegates to it so both classes read the id the same
     * way.
     */
    private final static DeviceInfoModel_.DeviceInfoModelIdGetter ID_GETTER = DeviceInfoModel_.__ID_GETTER;

    /**
     * Each constant holds the property ID, not the property's position. For example,
     * protocolVersionCode has position 5 but ID 45, so 45 is the value put sends.
     */
    private final static int __ID_TAG = DeviceInfoModel_.TAG.id;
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
        // An ID of 0 marks an empty slot, so a null TAG is left out of the write instead of being
        // stored. mac is handled the same way.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;

        // First of two staged calls, with flag 1 and key 0. It carries the two strings, leaves the
        // third string slot and the byte-array slot empty, puts the int fields into the long and
        // int slots, and puts otaVersionCode into the float slot, with the double slot empty.
        long __assignedId = collect313311(cursor, 0, 1,
                __id1, TAG,
                __id2, mac,
                0, null, 0, null,
                __ID_bandVersionCode, entity.getBandVersionCode(),
                __ID_protocolVersionCode, entity.getProtocolVersionCode(),
                __ID_byte15, entity.getByte15(),
                __ID_byte16, entity.getByte16(),
                __ID_byte17, entity.getByte17(),
                __ID_byte18, entity.getByte18(),
                __ID_otaVersionCode, entity.getOtaVersionCode(), 0, 0);
        // Final call, with flag 2. It passes the entity's id and completes the write; an id of 0
        // lets the store assign a new one. Its three ints fill three slots, and the fourth pair is
        // empty.
        __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_info2Byte5, entity.getInfo2Byte5(),
                __ID_info2Byte6, entity.getInfo2Byte6(),
                __ID_info2Byte7, entity.getInfo2Byte7(),
                0, 0);
        // Writing the id back means a later put of the same object updates its row instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceInfoModel> {
        @Override
        public Cursor<DeviceInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
