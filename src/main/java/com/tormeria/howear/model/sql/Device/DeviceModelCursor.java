/*
 * Writes DeviceModel objects into an ObjectBox store. put reads every field through its getter and
 * pairs it with the property ID from DeviceModel_. It sends the pairs to the native cursor in
 * three collect calls that run in a fixed order: the first starts the write, the middle one adds
 * more strings, and the last passes the entity id and completes it. The returned id is set on the
 * object and returned. Cursors are created through the nested Factory that DeviceModel_ registers.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.DeviceModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DeviceModel".
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    private final static DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;

    /**
     * These are property IDs, not positions. In this entity every ID is its position plus one; for
     * example, isTemp has position 11 and ID 12.
     */
    private final static int __ID_TAG = DeviceModel_.TAG.id;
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
        // A null string gets ID 0, which marks its slot as empty, so that field is left out rather
        // than written. Every string below follows the same rule.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String described = entity.getDescribed();
        int __id3 = described != null ? __ID_described : 0;
        String mac = entity.getMac();
        int __id4 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id5 = name != null ? __ID_name : 0;
        // Flag 1 and key 0 open the write. collect400000 has only four string slots, so the nine
        // strings are spread over the three calls, and this call takes the first four.
        long __assignedId = collect400000(cursor, 0, 1,
                __id1, TAG,
                __id3, described,
                __id4, mac,
                __id5, name);
        String url = entity.getUrl();
        int __id6 = url != null ? __ID_url : 0;
        String code = entity.getCode();
        int __id7 = code != null ? __ID_code : 0;
        String supports = entity.getSupports();
        int __id8 = supports != null ? __ID_supports : 0;
        String version = entity.getVersion();
        int __id9 = version != null ? __ID_version : 0;
        // Flag 0 marks a middle call. It adds url, code, supports and version to the same pending
        // write without completing it.
        __assignedId = collect400000(cursor, 0, 0,
                __id6, url,
                __id7, code,
                __id8, supports,
                __id9, version);
        String bluetoothName = entity.getBluetoothName();
        int __id10 = bluetoothName != null ? __ID_bluetoothName : 0;
        String messageIds = entity.getMessageIds();
        int __id12 = messageIds != null ? __ID_messageIds : 0;
        // The last call, with flag 2, carries the entity id and finishes the write. bluetoothName
        // and messageIds fill string slots, adapterType and isTemp go into long slots with isTemp
        // sent as 1 or 0, and every other slot gets a 0 pair so nothing extra is written.
        __assignedId = collect313311(cursor, entity.getId(), 2,
                __id10, bluetoothName,
                __id12, messageIds,
                0, null, 0, null,
                __ID_adapterType, entity.getAdapterType(),
                __ID_isTemp, entity.isTemp() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // For a new object with id 0, this stores the assigned id on it, so putting it again
        // updates the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
