/*
 * Describes the DeviceStepModel entity to the ObjectBox runtime. Static Property descriptors give
 * each persisted field its position, schema property id and Java type, and the EntityInfo getters
 * hand these, the cursor factory and an id getter to the store. The Property constants also serve
 * as handles when building queries against this entity.
 */
package com.tormeria.howear.model.sql.Device.Data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceStepModel_ implements EntityInfo<DeviceStepModel> {

    public static final String __DB_NAME = "DeviceStepModel";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "DeviceStepModel";
    public static final Class<DeviceStepModel> __ENTITY_CLASS = DeviceStepModel.class;
    public static final CursorFactory<DeviceStepModel> __CURSOR_FACTORY = new DeviceStepModelCursor.Factory();
    static final DeviceStepModelIdGetter __ID_GETTER = new DeviceStepModelIdGetter();
    /**
     * Declared before the Property fields because each of them passes __INSTANCE to its
     * constructor; static fields initialise in textual order, so moving this below them would pass
     * null.
     */
    public static final DeviceStepModel_ __INSTANCE = new DeviceStepModel_();
    /**
     * The second argument is the property's position in __ALL_PROPERTIES and the third its schema
     * property id; the trailing true marks this as the id property, whose stored name is "id".
     */
    public static final Property<DeviceStepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DeviceStepModel> TAG =
            new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<DeviceStepModel> step =
            new Property<>(__INSTANCE, 2, 3, int.class, "step");
    /**
     * Position and property id differ here: stepAll sits at position 3 but carries property id 8,
     * so the two numbers must not be assumed equal when adding or reordering fields.
     */
    public static final Property<DeviceStepModel> stepAll =
            new Property<>(__INSTANCE, 3, 8, int.class, "stepAll");
    public static final Property<DeviceStepModel> kacl =
            new Property<>(__INSTANCE, 4, 4, int.class, "kacl");
    public static final Property<DeviceStepModel> timestamp =
            new Property<>(__INSTANCE, 5, 5, long.class, "timestamp");
    public static final Property<DeviceStepModel> dataType =
            new Property<>(__INSTANCE, 6, 6, String.class, "dataType");
    public static final Property<DeviceStepModel> isUpToService =
            new Property<>(__INSTANCE, 7, 7, boolean.class, "isUpToService");
    public static final Property<DeviceStepModel> isUpToServiceFile =
            new Property<>(__INSTANCE, 8, 9, boolean.class, "isUpToServiceFile");

    @SuppressWarnings("unchecked")
    public static final Property<DeviceStepModel>[] __ALL_PROPERTIES = new Property[]{id, TAG, step, stepAll, kacl, timestamp, dataType, isUpToService, isUpToServiceFile};
    public static final Property<DeviceStepModel> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "DeviceStepModel";
    }

    @Override
    public Class<DeviceStepModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceStepModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceStepModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return "DeviceStepModel";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public IdGetter<DeviceStepModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceStepModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Lets the store read an object's id through getId when it puts or removes that object.
     */
    static final class DeviceStepModelIdGetter implements IdGetter<DeviceStepModel> {
        @Override
        public long getId(DeviceStepModel object) {
            return object.getId();
        }
    }

}
