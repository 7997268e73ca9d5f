/*
 * ObjectBox metadata for DeviceFeaturesModel: stored name, entity ID 9, six properties, the ID
 * getter and the factory that opens DeviceFeaturesModelCursor. All values are static and built as
 * the class loads, in declaration order. DeviceFeaturesModelCursor copies the .id of these
 * properties and the ID getter into its own static fields, and the EntityInfo methods just return
 * these statics.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceFeaturesModel_ implements EntityInfo<DeviceFeaturesModel> {

    public static final String __DB_NAME = "DeviceFeaturesModel";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "DeviceFeaturesModel";

    public static final Class<DeviceFeaturesModel> __ENTITY_CLASS = DeviceFeaturesModel.class;

    public static final CursorFactory<DeviceFeaturesModel> __CURSOR_FACTORY = new DeviceFeaturesModelCursor.Factory();

    @SuppressWarnings("unused")
    static final DeviceFeaturesModelIdGetter __ID_GETTER = new DeviceFeaturesModelIdGetter();

    /**
     * Declared above the properties that take it as their owner; moving it below them would give
     * them a null owner.
     */
    public final static DeviceFeaturesModel_ __INSTANCE = new DeviceFeaturesModel_();

    /**
     * Arguments are owner, ordinal, property ID, Java type, field name, the ID-property flag and
     * the stored name.
     */
    public final static Property<DeviceFeaturesModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceFeaturesModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * From here on, ordinal and property ID differ (mac 2 vs 6, featuresType 3 vs 9, index 4 vs 7,
     * show 5 vs 8). The cursor writes each value under the property ID, so changing one would
     * store values under a different key than existing records use.
     */
    public final static Property<DeviceFeaturesModel> mac = new Property<>(__INSTANCE, 2, 6, String.class, "mac");

    public final static Property<DeviceFeaturesModel> featuresType = new Property<>(__INSTANCE, 3, 9, int.class, "featuresType");

    public final static Property<DeviceFeaturesModel> index = new Property<>(__INSTANCE, 4, 7, int.class, "index");

    public final static Property<DeviceFeaturesModel> show = new Property<>(__INSTANCE, 5, 8, boolean.class, "show");

    /**
     * Listed in ordinal order, so each property's ordinal is its index in this array.
     */
    public final static Property<DeviceFeaturesModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            featuresType,
            index,
            show
    };

    public final static Property<DeviceFeaturesModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Class<DeviceFeaturesModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Property<DeviceFeaturesModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceFeaturesModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceFeaturesModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceFeaturesModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class DeviceFeaturesModelIdGetter implements IdGetter<DeviceFeaturesModel> {
        @SuppressWarnings("unchecked")
        public long getId(DeviceFeaturesModel object) {
            return object.getId();
        }
    }

}
