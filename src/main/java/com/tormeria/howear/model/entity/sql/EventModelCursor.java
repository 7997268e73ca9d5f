/*
 * Writes EventModel objects into the ObjectBox store field by field and reads their ids. A put
 * gathers values from the entity's getters and hands them to the native cursor in a fixed run of
 * collect calls. The first call opens the record and the last one completes it and returns the
 * stored id, which is then written back into the entity. Property ids come from the EventModel_
 * meta model, and the nested Factory is how that meta model lets the store create this cursor
 * inside a transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link EventModel}.
 */
public final class EventModelCursor extends Cursor<EventModel> {
    /**
     * The same getter instance that EventModel_ exposes; it reads the id through
     * EventModel.getId().
     */
    private static final EventModel_.EventModelIdGetter ID_GETTER = EventModel_.__ID_GETTER;

    /**
     * These property ids are cached from the meta model when the class loads, and each one must
     * match that property's id there; for example, brand is 2.
     */
    private final static int __ID_brand = EventModel_.brand.id;
    private final static int __ID_model = EventModel_.model.id;
    private final static int __ID_versionSdk = EventModel_.versionSdk.id;
    private final static int __ID_optKey = EventModel_.optKey.id;
    private final static int __ID_optType = EventModel_.optType.id;
    private final static int __ID_otherValue = EventModel_.otherValue.id;
    private final static int __ID_timeStamp = EventModel_.timeStamp.id;
    private final static int __ID_create_time = EventModel_.create_time.id;
    private final static int __ID_userId = EventModel_.userId.id;
    private final static int __ID_userName = EventModel_.userName.id;
    private final static int __ID_cityName = EventModel_.cityName.id;
    private final static int __ID_provinceName = EventModel_.provinceName.id;
    private final static int __ID_deviceNumber = EventModel_.deviceNumber.id;
    private final static int __ID_remainIntegral = EventModel_.remainIntegral.id;
    private final static int __ID_residenceTime = EventModel_.residenceTime.id;
    private final static int __ID_app_version = EventModel_.app_version.id;
    private final static int __ID_os_type = EventModel_.os_type.id;
    private final static int __ID_areaType = EventModel_.areaType.id;
    private final static int __ID_countryName = EventModel_.countryName.id;
    private final static int __ID_countryCode = EventModel_.countryCode.id;
    private final static int __ID_provinceCode = EventModel_.provinceCode.id;
    private final static int __ID_cityCode = EventModel_.cityCode.id;

    /**
     * Passing the meta model instance tells the base cursor which entity and properties this
     * cursor serves.
     */
    public EventModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(EventModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the object into its database table and stores the ID assigned by ObjectBox back into the entity.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final long put(EventModel entity) {
        // A null string is passed with id 0 instead of its real id, which leaves that slot unused,
        // so nothing is written for it; for example, brand null gives __id1 = 0.
        String brand = entity.getBrand();
        int __id1 = brand != null ? __ID_brand : 0;
        String model = entity.getModel();
        int __id2 = model != null ? __ID_model : 0;
        String optKey = entity.getOptKey();
        int __id14 = optKey != null ? __ID_optKey : 0;
        String otherValue = entity.getOtherValue();
        int __id7 = otherValue != null ? __ID_otherValue : 0;
        // The third argument is 1 here, 0 in the middle calls and 2 in the final one, which opens,
        // continues and completes a single record, so these calls must not be reordered or
        // dropped.
        collect400000(cursor, 0, 1,
                __id1, brand, __id2, model, __id14, optKey, __id7, otherValue);
        String create_time = entity.getCreate_time();
        int __id9 = create_time != null ? __ID_create_time : 0;
        String userName = entity.getUserName();
        int __id11 = userName != null ? __ID_userName : 0;
        String cityName = entity.getCityName();
        int __id12 = cityName != null ? __ID_cityName : 0;
        String provinceName = entity.getProvinceName();
        int __id13 = provinceName != null ? __ID_provinceName : 0;
        collect400000(cursor, 0, 0,
                __id9, create_time, __id11, userName, __id12, cityName, __id13, provinceName);
        String deviceNumber = entity.getDeviceNumber();
        int __id14b = deviceNumber != null ? __ID_deviceNumber : 0;
        String app_version = entity.getApp_version();
        int __id17 = app_version != null ? __ID_app_version : 0;
        String countryName = entity.getCountryName();
        int __id19 = countryName != null ? __ID_countryName : 0;
        String countryCode = entity.getCountryCode();
        int __id20 = countryCode != null ? __ID_countryCode : 0;
        collect400000(cursor, 0, 0,
                __id14b, deviceNumber, __id17, app_version, __id19, countryName, __id20, countryCode);
        String provinceCode = entity.getProvinceCode();
        int __id21 = provinceCode != null ? __ID_provinceCode : 0;
        String cityCode = entity.getCityCode();
        int __id22 = cityCode != null ? __ID_cityCode : 0;
        // Takes the last two strings and every long and int value except os_type and areaType; the
        // slots given id 0 with null or 0 values are unused.
        collect313311(cursor, 0, 0,
                __id21, provinceCode, __id22, cityCode,
                0, null, 0, null,
                __ID_timeStamp, entity.getTimeStamp(),
                __ID_residenceTime, entity.getResidenceTime(),
                __ID_versionSdk, entity.getVersionSdk(),
                __ID_optType, entity.getOptType(),
                __ID_userId, entity.getUserId(),
                __ID_remainIntegral, entity.getRemainIntegral(),
                0, 0, 0, 0);
        // Passes the entity's current id, where 0 marks a new object, along with the remaining two
        // ints and flag 2, and returns the id the record was stored under.
        long __insertedId = collect004000(cursor, entity.getId(), 2,
                __ID_os_type, entity.getOs_type(),
                __ID_areaType, entity.getAreaType(), 0, 0, 0, 0);
        // Writing the id back makes a later put of the same object update this record instead of
        // inserting a new one.
        entity.setId(__insertedId);
        return __insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<EventModel> {
        @Override
        public Cursor<EventModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EventModelCursor(tx, cursor, boxStore);
        }
    }
}
