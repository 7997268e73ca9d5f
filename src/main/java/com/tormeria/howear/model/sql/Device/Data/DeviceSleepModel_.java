/*
 * Describes DeviceSleepModel to ObjectBox: entity name, entity id, one Property per persisted
 * field, the id property, the id getter and the cursor factory. Each of these is returned as-is by
 * the EntityInfo overrides. DeviceSleepModelCursor copies its property ids from these constants,
 * and __INSTANCE precedes them because every Property is built with it as owner.
 */
package com.tormeria.howear.model.sql.Device.Data;

import com.tormeria.howear.model.entity.sql.Device.Data.DeviceSleepModel;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 睡眠
 */
public final class DeviceSleepModel_ implements EntityInfo<DeviceSleepModel> {

    public static final String __ENTITY_NAME = "DeviceSleepModel";

    public static final String __DB_NAME = "DeviceSleepModel";

    /**
     * Returned by getEntityId to identify this entity within the store's model.
     */
    public static final int __ENTITY_ID = 14;

    public static final Class<DeviceSleepModel> __ENTITY_CLASS = DeviceSleepModel.class;

    public static final CursorFactory<DeviceSleepModel> __CURSOR_FACTORY = new DeviceSleepModelCursor.Factory();

    @Internal
    static final DeviceSleepModelIdGetter __ID_GETTER = new DeviceSleepModelIdGetter();

    public static final DeviceSleepModel_ __INSTANCE = new DeviceSleepModel_();

    /**
     * Arguments are owner, ordinal, property id, type and name, and true flags the id property.
     */
    public static final io.objectbox.Property<DeviceSleepModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<DeviceSleepModel> TAG = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Ordinals and property ids diverge from here on: timestamp has ordinal 2 but id 7, and mac
     * has ordinal 5 but id 11. The cursor writes by id, so these ids must stay in step with the
     * stored model.
     */
    public static final io.objectbox.Property<DeviceSleepModel> timestamp = new io.objectbox.Property<>(__INSTANCE, 2, 7, long.class, "timestamp");
    /**
     * dataType and duration are declared as int, although the cursor passes their values in long
     * slots.
     */
    public static final io.objectbox.Property<DeviceSleepModel> dataType = new io.objectbox.Property<>(__INSTANCE, 3, 8, int.class, "dataType");
    public static final io.objectbox.Property<DeviceSleepModel> duration = new io.objectbox.Property<>(__INSTANCE, 4, 9, int.class, "duration");
    public static final io.objectbox.Property<DeviceSleepModel> mac = new io.objectbox.Property<>(__INSTANCE, 5, 11, String.class, "mac");
    public static final io.objectbox.Property<DeviceSleepModel> isUpToService = new io.objectbox.Property<>(__INSTANCE, 6, 10, boolean.class, "isUpToService");
    public static final io.objectbox.Property<DeviceSleepModel> isUpToServiceFile = new io.objectbox.Property<>(__INSTANCE, 7, 12, boolean.class, "isUpToServiceFile");

    /**
     * Listed by ordinal, 0 through 7, so each Property's ordinal is its index in this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DeviceSleepModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            TAG,
            timestamp,dataType,duration,mac,isUpToService,isUpToServiceFile
    };
    public static final io.objectbox.Property<DeviceSleepModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceSleepModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.Property<DeviceSleepModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DeviceSleepModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceSleepModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceSleepModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Gives the store the entity's id. The cursor's getId goes through this shared instance, so an
     * unstored object reports 0.
     */
    @Internal
    static final class DeviceSleepModelIdGetter implements IdGetter<DeviceSleepModel> {
        @Override
        public long getId(DeviceSleepModel object) {
            return object.getId();
        }
    }
}
