/*
 * Describes the DeviceSettingModel entity to the ObjectBox runtime. Each Property constant records
 * the owning entity info, an ordinal, a model property id, a Java type and a name, and
 * __ALL_PROPERTIES lists them by ordinal. The EntityInfo methods only hand back these static
 * constants or fixed literals, so the class holds no per-call state. Static initialisation runs
 * top to bottom, so __INSTANCE is built first and every Property can point at it. Cursors come
 * from __CURSOR_FACTORY, and ids are read off entities through __ID_GETTER.
 */
package com.tormeria.howear.model.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class DeviceSettingModel_ implements EntityInfo<DeviceSettingModel> {

    // __INSTANCE must be initialized before the Property constants, which all reference it.
    public static final DeviceSettingModel_ __INSTANCE = new DeviceSettingModel_();

    /**
     * The trailing true marks this long as the entity's id property, and "id" is its database
     * name. Ordinal 0 with property id 1 makes it the first entry of __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<DeviceSettingModel> id = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the ordinal, which is the position in __ALL_PROPERTIES, and the third
     * is the property id in the stored model. Up to hrWarn the id is always the ordinal plus one,
     * so TAG is ordinal 1 with id 2.
     */
    public static final io.objectbox.Property<DeviceSettingModel> TAG = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 1, 2, String.class, "TAG");
    public static final io.objectbox.Property<DeviceSettingModel> mac = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 2, 3, String.class, "mac");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 3, 4, int.class, "sedentarinessWarnControl");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnStartHour = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 4, 5, int.class, "sedentarinessWarnStartHour");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnStartMinute = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 5, 6, int.class, "sedentarinessWarnStartMinute");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnEndHour = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 6, 7, int.class, "sedentarinessWarnEndHour");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnEndMinute = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 7, 8, int.class, "sedentarinessWarnEndMinute");
    public static final io.objectbox.Property<DeviceSettingModel> sedentarinessWarnInterval = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 8, 9, int.class, "sedentarinessWarnInterval");
    public static final io.objectbox.Property<DeviceSettingModel> lightScreenControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 9, 10, int.class, "lightScreenControl");
    public static final io.objectbox.Property<DeviceSettingModel> clockJson = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 10, 11, String.class, "clockJson");
    /**
     * Declared with the primitive boolean.class, so this column has no null state, unlike String
     * columns such as clockJson.
     */
    public static final io.objectbox.Property<DeviceSettingModel> weatherControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 11, 12, boolean.class, "weatherControl");
    public static final io.objectbox.Property<DeviceSettingModel> hourMeasuringControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 12, 13, boolean.class, "hourMeasuringControl");
    public static final io.objectbox.Property<DeviceSettingModel> contactJson = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 13, 14, String.class, "contactJson");
    public static final io.objectbox.Property<DeviceSettingModel> noticeControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 14, 15, boolean.class, "noticeControl");
    public static final io.objectbox.Property<DeviceSettingModel> noticeJson = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 15, 16, String.class, "noticeJson");
    public static final io.objectbox.Property<DeviceSettingModel> is12H = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 16, 17, int.class, "is12H");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 17, 18, int.class, "drinkWaterControl");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterStartHour = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 18, 19, int.class, "drinkWaterStartHour");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterStartMinute = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 19, 20, int.class, "drinkWaterStartMinute");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterEndHour = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 20, 21, int.class, "drinkWaterEndHour");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterEndMinute = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 21, 22, int.class, "drinkWaterEndMinute");
    public static final io.objectbox.Property<DeviceSettingModel> drinkWaterInterval = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 22, 23, int.class, "drinkWaterInterval");
    public static final io.objectbox.Property<DeviceSettingModel> hrWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 23, 24, int.class, "hrWarnControl");
    public static final io.objectbox.Property<DeviceSettingModel> hrWarn = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 24, 25, int.class, "hrWarn");
    /**
     * From here the id no longer follows the ordinal. lookWarnControl sits at ordinal 25 but
     * carries property id 38, and lookInterval is ordinal 26 with id 39, so code mapping columns
     * must not derive one number from the other.
     */
    public static final io.objectbox.Property<DeviceSettingModel> lookWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 25, 38, int.class, "lookWarnControl");
    public static final io.objectbox.Property<DeviceSettingModel> lookInterval = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 26, 39, int.class, "lookInterval");

    /**
     * The remaining entries run the other way, with the id one less than the ordinal.
     * sportWarnControl is ordinal 27 with id 26, and walkRepeat ends at ordinal 38 with id 37, so
     * ids 1 through 39 are each used exactly once.
     */
    public static final io.objectbox.Property<DeviceSettingModel> sportWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 27, 26, int.class, "sportWarnControl");

    /**
     * Each of the four timestamps is declared as long.class, and these are the only long
     * properties besides id.
     */
    public static final io.objectbox.Property<DeviceSettingModel> sportWarnTimestamp = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 28, 27, long.class, "sportWarnTimestamp");
    public static final io.objectbox.Property<DeviceSettingModel> sportRepeat = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 29, 28, String.class, "sportRepeat");
    public static final io.objectbox.Property<DeviceSettingModel> eatWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 30, 29, int.class, "eatWarnControl");
    public static final io.objectbox.Property<DeviceSettingModel> eatWarnTimestamp = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 31, 30, long.class, "eatWarnTimestamp");
    public static final io.objectbox.Property<DeviceSettingModel> eatRepeat = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 32, 31, String.class, "eatRepeat");
    public static final io.objectbox.Property<DeviceSettingModel> bookWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 33, 32, int.class, "bookWarnControl");

    public static final io.objectbox.Property<DeviceSettingModel> bookWarnTimestamp = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 34, 33, long.class, "bookWarnTimestamp");
    public static final io.objectbox.Property<DeviceSettingModel> bookRepeat = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 35, 34, String.class, "bookRepeat");

    public static final io.objectbox.Property<DeviceSettingModel> walkWarnControl = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 36, 35, int.class, "walkWarnControl");
    public static final io.objectbox.Property<DeviceSettingModel> walkWarnTimestamp = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 37, 36, long.class, "walkWarnTimestamp");
    public static final io.objectbox.Property<DeviceSettingModel> walkRepeat = new io.objectbox.Property<>(DeviceSettingModel_.__INSTANCE, 38, 37, String.class, "walkRepeat");

    /**
     * The array order must match each Property's ordinal, because index i here holds the property
     * whose ordinal is i. It has 39 entries, covering ordinals 0 through 38. The unchecked
     * suppression covers creating a raw Property array for a generic element type.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DeviceSettingModel>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
        id,
        TAG,
        mac,
        sedentarinessWarnControl,
        sedentarinessWarnStartHour,
        sedentarinessWarnStartMinute,
        sedentarinessWarnEndHour,
        sedentarinessWarnEndMinute,
        sedentarinessWarnInterval,
        lightScreenControl,
        clockJson,
        weatherControl,
        hourMeasuringControl,
        contactJson,
        noticeControl,
        noticeJson,
        is12H,
        drinkWaterControl,
        drinkWaterStartHour,
        drinkWaterStartMinute,
        drinkWaterEndHour,
        drinkWaterEndMinute,
        drinkWaterInterval,
        hrWarnControl,
        hrWarn,
        lookWarnControl,
        lookInterval,
        sportWarnControl,
        sportWarnTimestamp,
        sportRepeat,
        eatWarnControl,
        eatWarnTimestamp,
        eatRepeat,
        bookWarnControl,
        bookWarnTimestamp,
        bookRepeat,
        walkWarnControl,
        walkWarnTimestamp,
        walkRepeat
    };

    /**
     * Aliases the id constant, so getIdProperty returns the same object that sits at index 0 of
     * __ALL_PROPERTIES.
     */
    public static final io.objectbox.Property<DeviceSettingModel> __ID_PROPERTY = id;

    /**
     * Built once during class initialisation and returned by getCursorFactory to every caller.
     */
    public static final io.objectbox.internal.CursorFactory<DeviceSettingModel> __CURSOR_FACTORY = new DeviceSettingModelCursor.Factory();

    /**
     * Reads the id straight from the entity's getter. There is no null check, so a null object
     * makes getId throw NullPointerException.
     */
    final static class DeviceSettingModelIdGetter implements IdGetter<DeviceSettingModel> {
        @Override
        public long getId(DeviceSettingModel object) {
            return object.getId();
        }
    }

    /**
     * The getter keeps no state, so one shared instance serves every caller of getIdGetter.
     */
    final static DeviceSettingModelIdGetter __ID_GETTER = new DeviceSettingModelIdGetter();

    @Override
    public io.objectbox.Property<DeviceSettingModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<DeviceSettingModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DeviceSettingModel> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the same text as __DB_NAME, getEntityName and __ENTITY_NAME.
     */
    @Override
    public String getDbName() {
        return "DeviceSettingModel";
    }

    /**
     * Returns the class literal held in __ENTITY_CLASS, which is declared further down in the
     * class.
     */
    @Override
    public Class<DeviceSettingModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the same literal that __ENTITY_ID holds, so both report entity id 11.
     */
    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public String getEntityName() {
        return "DeviceSettingModel";
    }

    @Override
    public io.objectbox.internal.CursorFactory<DeviceSettingModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    /**
     * These constants repeat the values the getters above return, so they can be read statically
     * without going through __INSTANCE.
     */
    public final static Class<DeviceSettingModel> __ENTITY_CLASS = DeviceSettingModel.class;
    public final static String __DB_NAME = "DeviceSettingModel";
    public final static int __ENTITY_ID = 11;

    public final static String __ENTITY_NAME = "DeviceSettingModel";


}
