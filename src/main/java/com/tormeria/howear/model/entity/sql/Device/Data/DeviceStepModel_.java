/*
 * Describes the DeviceStepModel entity to ObjectBox: its entity id and name, nine mapped
 * properties, and the factories the store uses to build cursors and read object ids. Static fields
 * initialize in declaration order, so __INSTANCE is created before the Property constants that
 * pass it to their constructors. Each accessor method returns one of these constants.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceStepModel_ implements EntityInfo<DeviceStepModel> {

    /**
     * Numeric entity id that identifies this entity type in the store's model; getEntityId returns
     * it.
     */
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "DeviceStepModel";
    public static final String __DB_NAME = "DeviceStepModel";
    public static final Class<DeviceStepModel> __ENTITY_CLASS = DeviceStepModel.class;
    public static final CursorFactory<DeviceStepModel> __CURSOR_FACTORY = new DeviceStepModelCursor.Factory();
    static final DeviceStepModelIdGetter __ID_GETTER = new DeviceStepModelIdGetter();
    /**
     * Must stay declared above the Property fields: if it were initialized after them, each
     * Property would receive null as its entity.
     */
    public static final DeviceStepModel_ __INSTANCE = new DeviceStepModel_();

// Properties
    public static final Property<DeviceStepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second number is the property id, not the position, and the two need not match.
     */
    public static final Property<DeviceStepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<DeviceStepModel> step = new Property<>(__INSTANCE, 2, 3, int.class, "step");

    /**
     * Ordinals follow declaration order but property ids do not: stepAll is fourth (ordinal 3) yet
     * carries id 8, and isUpToServiceFile carries id 9, while kacl through isUpToService keep ids
     * 4 to 7.
     */
    public static final Property<DeviceStepModel> stepAll = new Property<>(__INSTANCE, 3, 8, int.class, "stepAll");

    public static final Property<DeviceStepModel> kacl = new Property<>(__INSTANCE, 4, 4, int.class, "kacl");

    public static final Property<DeviceStepModel> timestamp = new Property<>(__INSTANCE, 5, 5, long.class, "timestamp");

    public static final Property<DeviceStepModel> dataType = new Property<>(__INSTANCE, 6, 6, String.class, "dataType");

    public static final Property<DeviceStepModel> isUpToService = new Property<>(__INSTANCE, 7, 7, boolean.class, "isUpToService");

    public static final Property<DeviceStepModel> isUpToServiceFile = new Property<>(__INSTANCE, 8, 9, boolean.class, "isUpToServiceFile");

    /**
     * Array order matches the ordinals 0 to 8 given to each Property, so index i holds the
     * property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceStepModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            step,
            stepAll,
            kacl,
            timestamp,
            dataType,
            isUpToService,
            isUpToServiceFile
    };

    /**
     * Same object as id, the only property whose constructor receives the true flag.
     */
    public static final Property<DeviceStepModel> __ID_PROPERTY = id;

    @Override
    public Property<DeviceStepModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<DeviceStepModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DeviceStepModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceStepModel> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DeviceStepModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Reads the id through the entity's getter; a null object throws NullPointerException.
     */
    static final class DeviceStepModelIdGetter implements IdGetter<DeviceStepModel> {
        @Override
        public long getId(DeviceStepModel object) {
            return object.getId();
        }
    }

}
