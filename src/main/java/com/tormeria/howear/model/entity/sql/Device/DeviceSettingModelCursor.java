/*
 * Stores DeviceSettingModel objects in an ObjectBox database by turning each getter value into a
 * property-id and value pair for the native cursor. ObjectBox gets a cursor for a transaction
 * through the nested Factory, and the constructor ties that cursor to the DeviceSettingModel_
 * metadata. The put method spreads the entity's properties over several collect calls. These calls
 * must run in a fixed order: the first carries PUT_FLAG_FIRST, the middle ones carry no flag, and
 * only the last carries PUT_FLAG_COMPLETE and returns the stored id.
 */
package com.tormeria.howear.model.entity.sql.Device;

import com.tormeria.common.storage.model.DeviceSettingModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for DeviceSettingModel.
 */
public final class DeviceSettingModelCursor extends Cursor<DeviceSettingModel> {
    
    /**
     * Lets ObjectBox build a cursor of this type whenever a transaction needs to read or write
     * DeviceSettingModel objects, so callers never construct one themselves.
     */
    static final class Factory implements CursorFactory<DeviceSettingModel> {
        @Override
        public Cursor<DeviceSettingModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // The native cursor handle and the transaction are passed through unchanged, so the
            // new cursor works inside the transaction that asked for it.
            return new DeviceSettingModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the id straight from an entity through the generated metadata; getId below depends on
     * it.
     */
    private static final DeviceSettingModel_.DeviceSettingModelIdGetter ID_GETTER = DeviceSettingModel_.__ID_GETTER;

    /**
     * Property ids are read once from the DeviceSettingModel_ metadata so each put can pass them
     * to the native side without a lookup per call.
     */
    private static final int __ID_TAG = DeviceSettingModel_.TAG.id;
    private static final int __ID_mac = DeviceSettingModel_.mac.id;
    private static final int __ID_sedentarinessWarnControl = DeviceSettingModel_.sedentarinessWarnControl.id;
    private static final int __ID_sedentarinessWarnStartHour = DeviceSettingModel_.sedentarinessWarnStartHour.id;
    private static final int __ID_sedentarinessWarnStartMinute = DeviceSettingModel_.sedentarinessWarnStartMinute.id;
    private static final int __ID_sedentarinessWarnEndHour = DeviceSettingModel_.sedentarinessWarnEndHour.id;
    private static final int __ID_sedentarinessWarnEndMinute = DeviceSettingModel_.sedentarinessWarnEndMinute.id;
    private static final int __ID_sedentarinessWarnInterval = DeviceSettingModel_.sedentarinessWarnInterval.id;
    private static final int __ID_lightScreenControl = DeviceSettingModel_.lightScreenControl.id;
    private static final int __ID_clockJson = DeviceSettingModel_.clockJson.id;
    private static final int __ID_weatherControl = DeviceSettingModel_.weatherControl.id;
    private static final int __ID_hourMeasuringControl = DeviceSettingModel_.hourMeasuringControl.id;
    private static final int __ID_contactJson = DeviceSettingModel_.contactJson.id;
    private static final int __ID_noticeControl = DeviceSettingModel_.noticeControl.id;
    private static final int __ID_noticeJson = DeviceSettingModel_.noticeJson.id;
    private static final int __ID_is12H = DeviceSettingModel_.is12H.id;
    private static final int __ID_drinkWaterControl = DeviceSettingModel_.drinkWaterControl.id;
    private static final int __ID_drinkWaterStartHour = DeviceSettingModel_.drinkWaterStartHour.id;
    private static final int __ID_drinkWaterStartMinute = DeviceSettingModel_.drinkWaterStartMinute.id;
    private static final int __ID_drinkWaterEndHour = DeviceSettingModel_.drinkWaterEndHour.id;
    private static final int __ID_drinkWaterEndMinute = DeviceSettingModel_.drinkWaterEndMinute.id;
    private static final int __ID_drinkWaterInterval = DeviceSettingModel_.drinkWaterInterval.id;
    private static final int __ID_hrWarnControl = DeviceSettingModel_.hrWarnControl.id;
    private static final int __ID_hrWarn = DeviceSettingModel_.hrWarn.id;
    private static final int __ID_lookWarnControl = DeviceSettingModel_.lookWarnControl.id;
    private static final int __ID_lookInterval = DeviceSettingModel_.lookInterval.id;
    private static final int __ID_sportWarnControl = DeviceSettingModel_.sportWarnControl.id;
    private static final int __ID_sportWarnTimestamp = DeviceSettingModel_.sportWarnTimestamp.id;
    private static final int __ID_sportRepeat = DeviceSettingModel_.sportRepeat.id;
    private static final int __ID_eatWarnControl = DeviceSettingModel_.eatWarnControl.id;
    private static final int __ID_eatWarnTimestamp = DeviceSettingModel_.eatWarnTimestamp.id;
    private static final int __ID_eatRepeat = DeviceSettingModel_.eatRepeat.id;
    private static final int __ID_bookWarnControl = DeviceSettingModel_.bookWarnControl.id;
    private static final int __ID_bookWarnTimestamp = DeviceSettingModel_.bookWarnTimestamp.id;
    private static final int __ID_bookRepeat = DeviceSettingModel_.bookRepeat.id;
    private static final int __ID_walkWarnControl = DeviceSettingModel_.walkWarnControl.id;
    private static final int __ID_walkWarnTimestamp = DeviceSettingModel_.walkWarnTimestamp.id;
    private static final int __ID_walkRepeat = DeviceSettingModel_.walkRepeat.id;


    /**
     * Passing DeviceSettingModel_.__INSTANCE tells the base cursor which entity type and
     * properties this cursor handles.
     */
    public DeviceSettingModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSettingModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceSettingModel entity) {
        // The id comes from the entity's own id field through the metadata getter, not from the
        // database.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the put object
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public final long put(DeviceSettingModel entity) {
        // A string property is sent with its real id only when its value is non-null; for a null
        // value the id becomes 0, which marks the slot as empty. For example, a null mac gives
        // __id2 = 0, so no mac value is written.
        String TAG = entity.getTAG();
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String clockJson = entity.getClockJson();
        int __id11 = clockJson != null ? __ID_clockJson : 0;
        String contactJson = entity.getContactJson();
        int __id12 = contactJson != null ? __ID_contactJson : 0;

        // PUT_FLAG_FIRST starts a new put on the native cursor; the key is still 0 here because
        // the object is only finished by the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, TAG, __id2, mac, __id11, clockJson, __id12, contactJson);

        String noticeJson = entity.getNoticeJson();
        int __id13 = noticeJson != null ? __ID_noticeJson : 0;
        String sportRepeat = entity.getSportRepeat();
        int __id17 = sportRepeat != null ? __ID_sportRepeat : 0;
        String eatRepeat = entity.getEatRepeat();
        int __id20 = eatRepeat != null ? __ID_eatRepeat : 0;
        String bookRepeat = entity.getBookRepeat();
        int __id23 = bookRepeat != null ? __ID_bookRepeat : 0;


        // With flags 0 this call only adds four more string properties to the put already started;
        // if it ran before the first call, there would be no put for the values to join.
        collect400000(cursor, 0, 0,
                __id13, noticeJson, __id17, sportRepeat, __id20, eatRepeat, __id23, bookRepeat);

        String walkRepeat = entity.getWalkRepeat();
        int __id26 = walkRepeat != null ? __ID_walkRepeat : 0;

        // This collect variant takes four string-like slots and then number slots. Here only
        // walkRepeat uses a string slot, while the unused slots pass id 0 with null or 0.
        collect313311(cursor, 0, 0,
                __id26, walkRepeat, 0, null, 0, null, 0, null,
                __ID_sportWarnTimestamp, entity.getSportWarnTimestamp(),
                __ID_eatWarnTimestamp, entity.getEatWarnTimestamp(),
                __ID_bookWarnTimestamp, entity.getBookWarnTimestamp(),
                __ID_sedentarinessWarnControl, entity.getSedentarinessWarnControl(),
                __ID_sedentarinessWarnStartHour, entity.getSedentarinessWarnStartHour(),
                __ID_sedentarinessWarnStartMinute, entity.getSedentarinessWarnStartMinute(),
                0, 0, 0, 0);

        // The string slots are all empty here, so only the listed number properties are added to
        // the open put.
        collect313311(cursor, 0, 0,
                0, null,0, null,0, null,0, null,
                __ID_walkWarnTimestamp, entity.getWalkWarnTimestamp(),
                __ID_sedentarinessWarnEndHour, entity.getSedentarinessWarnEndHour(),
                __ID_sedentarinessWarnEndMinute, entity.getSedentarinessWarnEndMinute(),
                __ID_sedentarinessWarnInterval, entity.getSedentarinessWarnInterval(),
                __ID_lightScreenControl, entity.getLightScreenControl(),
                __ID_is12H, entity.getIs12H(),
                0, 0, 0,0);

        // This call carries the whole drink-water block: the control flag, the start and end
        // times, and the interval.
        collect313311(cursor, 0, 0,
                0, null,0, null,0, null,0, null,
                __ID_drinkWaterControl, entity.getDrinkWaterControl(),
                __ID_drinkWaterStartHour, entity.getDrinkWaterStartHour(),
                __ID_drinkWaterStartMinute, entity.getDrinkWaterStartMinute(),
                __ID_drinkWaterEndHour, entity.getDrinkWaterEndHour(),
                __ID_drinkWaterEndMinute, entity.getDrinkWaterEndMinute(),
                __ID_drinkWaterInterval, entity.getDrinkWaterInterval(),
                0, 0,0,0);


        // This call adds the heart-rate, look, sport and eat settings to the same put; it still
        // does not complete it.
        collect313311(cursor, 0, 0,
                0, null,0, null,0, null,0, null,
                __ID_hrWarnControl, entity.getHrWarnControl(),
                __ID_hrWarn, entity.getHrWarn(),
                __ID_lookWarnControl, entity.getLookWarnControl(),
                __ID_lookInterval, entity.getLookInterval(),
                __ID_sportWarnControl, entity.getSportWarnControl(),
                __ID_eatWarnControl, entity.getEatWarnControl(),
                0, 0,0,0);


        // PUT_FLAG_COMPLETE ends the put, using entity.getId() as the key. Under ObjectBox's
        // rules, an id of 0 inserts a new object and gets a new id, while a nonzero id updates
        // that object. Booleans are stored as numbers, so a true isWeatherControl is written as 1
        // and a false one as 0.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,0, null,0, null,0, null,
                __ID_bookWarnControl, entity.getBookWarnControl(),
                __ID_walkWarnControl, entity.getWalkWarnControl(),
                __ID_weatherControl, entity.isWeatherControl() ?1:0,
                __ID_hourMeasuringControl, entity.isHourMeasuringControl() ?1:0,
                __ID_noticeControl, entity.isNoticeControl() ?1:0,
                0, 0,
                0, 0,0,0);
        // Writing the returned id back to the entity means that putting the same object again
        // updates its row rather than adding a second one.
        entity.setId(id);
        return id;
    }
}
