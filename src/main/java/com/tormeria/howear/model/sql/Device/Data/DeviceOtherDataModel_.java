/*
 * Describes the DeviceOtherDataModel entity to ObjectBox: its names, entity id, one Property per
 * field, the id property, the id getter and the cursor factory. The store reaches all of this
 * through the EntityInfo overrides, which return these static fields unchanged.
 * DeviceOtherDataModelCursor and queries use the Property constants to address fields.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 其他生理指数实体 数据表字段指定类
 */
public final class DeviceOtherDataModel_ implements EntityInfo<DeviceOtherDataModel> {

    public static final String __ENTITY_NAME = "DeviceOtherDataModel";

    public static final String __DB_NAME = "DeviceOtherDataModel";

    /**
     * Returned by getEntityId. It identifies this entity in the store's model, together with the
     * property ids below.
     */
    public static final int __ENTITY_ID = 16;

    public static final Class<DeviceOtherDataModel> __ENTITY_CLASS = DeviceOtherDataModel.class;

    public static final CursorFactory<DeviceOtherDataModel> __CURSOR_FACTORY = new DeviceOtherDataModelCursor.Factory();

    @Internal
    static final DeviceOtherDataModelIdGetter __ID_GETTER = new DeviceOtherDataModelIdGetter();

    /**
     * Declared before the Property constants because each Property is built with __INSTANCE as its
     * owner. Static fields initialise in textual order, so moving this line below them would hand
     * them null.
     */
    public static final DeviceOtherDataModel_ __INSTANCE = new DeviceOtherDataModel_();

    /**
     * Arguments are owner, ordinal, property id, type and name, and the trailing true marks this
     * as the id property.
     */
    public static final io.objectbox.Property<DeviceOtherDataModel> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<DeviceOtherDataModel> TAG = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final io.objectbox.Property<DeviceOtherDataModel> dataType = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "dataType");

    /**
     * Ordinal and property id differ for several fields: typeCategory has ordinal 3 but id 8, and
     * timestamp has ordinal 7 but id 6. The cursor writes by id, so these ids must stay in step
     * with the store's model.
     */
    public static final io.objectbox.Property<DeviceOtherDataModel> typeCategory = new io.objectbox.Property<>(__INSTANCE, 3, 8, String.class, "typeCategory");
    public static final io.objectbox.Property<DeviceOtherDataModel> value1 = new io.objectbox.Property<>(__INSTANCE, 4, 4, float.class, "value1");
    public static final io.objectbox.Property<DeviceOtherDataModel> value2 = new io.objectbox.Property<>(__INSTANCE, 5, 5, float.class, "value2");

    public static final io.objectbox.Property<DeviceOtherDataModel> value3 = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "value3");

    public static final io.objectbox.Property<DeviceOtherDataModel> timestamp = new io.objectbox.Property<>(__INSTANCE, 7, 6, long.class, "timestamp");

    public static final io.objectbox.Property<DeviceOtherDataModel> isUpToService = new io.objectbox.Property<>(__INSTANCE, 8, 9, boolean.class, "isUpToService");
    public static final io.objectbox.Property<DeviceOtherDataModel> isUpToServiceFile = new io.objectbox.Property<>(__INSTANCE, 9, 10, boolean.class, "isUpToServiceFile");
    /**
     * Entries sit in ordinal order, from 0 for id through 9 for isUpToServiceFile, so each
     * Property's ordinal is its index in this array.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<DeviceOtherDataModel>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            TAG,

            dataType,
            typeCategory,
            value1, value2, value3,
            timestamp,isUpToService,isUpToServiceFile
    };
    public static final io.objectbox.Property<DeviceOtherDataModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceOtherDataModel> getEntityClass() {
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
    public io.objectbox.Property<DeviceOtherDataModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DeviceOtherDataModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceOtherDataModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceOtherDataModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. DeviceOtherDataModelCursor.getId delegates here, so
     * an object that has not been stored reports 0.
     */
    @Internal
    static final class DeviceOtherDataModelIdGetter implements IdGetter<DeviceOtherDataModel> {
        @Override
        public long getId(DeviceOtherDataModel object) {
            return object.getId();
        }
    }

}
