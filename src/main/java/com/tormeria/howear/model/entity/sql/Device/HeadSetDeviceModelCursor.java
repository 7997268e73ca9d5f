/*
 * Writes a headset record into the ObjectBox store through the native cursor handle it wraps.
 * Property ids are read once from the metadata class. The put method then hands the twelve string
 * fields to the store in three calls of four, and writes the returned key back into the entity.
 * The nested factory is how the store gets a cursor of this type for a transaction.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HeadSetDeviceModelCursor extends Cursor<HeadSetDeviceModel> {
    private final static HeadSetDeviceModel_.HeadSetDeviceModelIdGetter ID_GETTER = HeadSetDeviceModel_.__ID_GETTER;

    /**
     * Numeric property ids copied from the metadata class. For example, deviceMac resolves to 2,
     * the id given to that property there.
     */
    private final static int __ID_deviceMac = HeadSetDeviceModel_.deviceMac.id;
    private final static int __ID_deviceName = HeadSetDeviceModel_.deviceName.id;
    private final static int __ID_bluetoothName = HeadSetDeviceModel_.bluetoothName.id;
    private final static int __ID_boxImg = HeadSetDeviceModel_.boxImg.id;
    private final static int __ID_entiretyImg = HeadSetDeviceModel_.entiretyImg.id;
    private final static int __ID_leftEarImg = HeadSetDeviceModel_.leftEarImg.id;
    private final static int __ID_mainImg = HeadSetDeviceModel_.mainImg.id;
    private final static int __ID_rightEarImg = HeadSetDeviceModel_.rightEarImg.id;
    private final static int __ID_headset_sn = HeadSetDeviceModel_.headset_sn.id;
    private final static int __ID_left_headset_sn = HeadSetDeviceModel_.left_headset_sn.id;
    private final static int __ID_right_headset_sn = HeadSetDeviceModel_.right_headset_sn.id;
    private final static int __ID_func = HeadSetDeviceModel_.func.id;

    /**
     * Binds this cursor to the transaction, the native handle and the entity metadata instance, so
     * the base class knows the property layout.
     */
    public HeadSetDeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HeadSetDeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HeadSetDeviceModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HeadSetDeviceModel entity) {
        String deviceMac = entity.getDeviceMac();
        // A null field is sent with property id 0 instead of its real id, so its value slot is not
        // stored. For example, a null deviceName makes __id2 equal 0.
        int __id1 = deviceMac != null ? __ID_deviceMac : 0;
        String deviceName = entity.getDeviceName();
        int __id2 = deviceName != null ? __ID_deviceName : 0;
        String bluetoothName = entity.getBluetoothName();
        int __id3 = bluetoothName != null ? __ID_bluetoothName : 0;
        String boxImg = entity.getBoxImg();
        int __id4 = boxImg != null ? __ID_boxImg : 0;
        // The first batch carries PUT_FLAG_FIRST and a key of 0. Only the last batch passes the
        // real key, so the three calls must stay in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, deviceMac, __id2, deviceName, __id3, bluetoothName, __id4, boxImg);
        String entiretyImg = entity.getEntiretyImg();
        int __id5 = entiretyImg != null ? __ID_entiretyImg : 0;
        String leftEarImg = entity.getLeftEarImg();
        int __id6 = leftEarImg != null ? __ID_leftEarImg : 0;
        String mainImg = entity.getMainImg();
        int __id7 = mainImg != null ? __ID_mainImg : 0;
        String rightEarImg = entity.getRightEarImg();
        int __id8 = rightEarImg != null ? __ID_rightEarImg : 0;
        collect400000(cursor, 0, 0, __id5, entiretyImg, __id6, leftEarImg, __id7, mainImg, __id8, rightEarImg);
        String headset_sn = entity.getHeadset_sn();
        int __id9 = headset_sn != null ? __ID_headset_sn : 0;
        String left_headset_sn = entity.getLeft_headset_sn();
        int __id10 = left_headset_sn != null ? __ID_left_headset_sn : 0;
        String right_headset_sn = entity.getRight_headset_sn();
        int __id11 = right_headset_sn != null ? __ID_right_headset_sn : 0;
        String func = entity.getFunc();
        int __id12 = func != null ? __ID_func : 0;
        // PUT_FLAG_COMPLETE ends the write. The call returns the stored key, which is a new one
        // when the entity still had id 0.
        long __insertedId = collect400000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id9, headset_sn, __id10, left_headset_sn, __id11, right_headset_sn, __id12, func);
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<HeadSetDeviceModel> {
        @Override
        public Cursor<HeadSetDeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HeadSetDeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
