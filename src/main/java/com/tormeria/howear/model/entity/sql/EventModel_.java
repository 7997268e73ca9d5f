/*
 * Describes the EventModel entity to ObjectBox: its database name, entity id, every property with
 * its position, id and type, which property is the id, how to read an id, and how to create a
 * cursor. The store reads this through the EntityInfo getters, and EventModelCursor reads the
 * static property ids whenever it writes a record. Static fields initialise from top to bottom, so
 * the helper objects and the instance are declared before the properties that reference them.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox meta model for {@link EventModel}.
 */
public final class EventModel_ implements EntityInfo<EventModel> {
    public static final String __DB_NAME = "EventModel";
    public static final int __ENTITY_ID = 32;
    public static final String __ENTITY_NAME = "EventModel";
    public static final Class<EventModel> __ENTITY_CLASS = EventModel.class;
    public static final CursorFactory<EventModel> __CURSOR_FACTORY = new EventModelCursor.Factory();
    static final EventModelIdGetter __ID_GETTER = new EventModelIdGetter();
    /**
     * The cursor factory, the id getter and this instance must stay above the Property fields.
     * Each Property is built with __INSTANCE, and static fields initialise in textual order, so
     * moving them below would hand those properties null.
     */
    public static final EventModel_ __INSTANCE = new EventModel_();

    /**
     * The Property arguments are the owning entity, the position in __ALL_PROPERTIES, the property
     * id, the Java type and the field name; id also passes true to mark it as the id property,
     * plus its database name.
     */
    public static final io.objectbox.Property<EventModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Each property id is its position plus one; for example, brand at position 1 has id 2, the
     * value EventModelCursor caches as __ID_brand.
     */
    public static final io.objectbox.Property<EventModel> brand = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "brand");
    public static final io.objectbox.Property<EventModel> model = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "model");
    public static final io.objectbox.Property<EventModel> versionSdk = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "versionSdk");
    public static final io.objectbox.Property<EventModel> optKey = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "optKey");
    public static final io.objectbox.Property<EventModel> optType = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "optType");
    public static final io.objectbox.Property<EventModel> otherValue = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "otherValue");
    public static final io.objectbox.Property<EventModel> timeStamp = new io.objectbox.Property<>(__INSTANCE, 7, 8, long.class, "timeStamp");
    public static final io.objectbox.Property<EventModel> create_time = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "create_time");
    public static final io.objectbox.Property<EventModel> userId = new io.objectbox.Property<>(__INSTANCE, 9, 10, int.class, "userId");
    public static final io.objectbox.Property<EventModel> userName = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "userName");
    public static final io.objectbox.Property<EventModel> cityName = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "cityName");
    public static final io.objectbox.Property<EventModel> provinceName = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "provinceName");
    public static final io.objectbox.Property<EventModel> deviceNumber = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "deviceNumber");
    public static final io.objectbox.Property<EventModel> remainIntegral = new io.objectbox.Property<>(__INSTANCE, 14, 15, int.class, "remainIntegral");
    public static final io.objectbox.Property<EventModel> residenceTime = new io.objectbox.Property<>(__INSTANCE, 15, 16, long.class, "residenceTime");
    public static final io.objectbox.Property<EventModel> app_version = new io.objectbox.Property<>(__INSTANCE, 16, 17, String.class, "app_version");
    public static final io.objectbox.Property<EventModel> os_type = new io.objectbox.Property<>(__INSTANCE, 17, 18, int.class, "os_type");
    public static final io.objectbox.Property<EventModel> areaType = new io.objectbox.Property<>(__INSTANCE, 18, 19, int.class, "areaType");
    public static final io.objectbox.Property<EventModel> countryName = new io.objectbox.Property<>(__INSTANCE, 19, 20, String.class, "countryName");
    public static final io.objectbox.Property<EventModel> countryCode = new io.objectbox.Property<>(__INSTANCE, 20, 21, String.class, "countryCode");
    public static final io.objectbox.Property<EventModel> provinceCode = new io.objectbox.Property<>(__INSTANCE, 21, 22, String.class, "provinceCode");
    public static final io.objectbox.Property<EventModel> cityCode = new io.objectbox.Property<>(__INSTANCE, 22, 23, String.class, "cityCode");

    /**
     * The order here must match each Property's position argument, running from id at 0 to
     * cityCode at 22.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<EventModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            brand,
            model,
            versionSdk,
            optKey,
            optType,
            otherValue,
            timeStamp,
            create_time,
            userId,
            userName,
            cityName,
            provinceName,
            deviceNumber,
            remainIntegral,
            residenceTime,
            app_version,
            os_type,
            areaType,
            countryName,
            countryCode,
            provinceCode,
            cityCode
    };

    /**
     * This is the same object as id, so getIdProperty returns the property flagged as the id.
     */
    public static final io.objectbox.Property<EventModel> __ID_PROPERTY = id;

    @Override
    public Class<EventModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the shared static array itself, so every caller sees the same array.
     */
    @Override
    public Property<EventModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<EventModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<EventModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<EventModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class EventModelIdGetter implements IdGetter<EventModel> {
        @Override
        public long getId(EventModel object) {
            return object.getId();
        }
    }
}
