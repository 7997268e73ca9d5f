/*
 * Declares the ObjectBox metadata for DeviceFeatureLocalModel: entity id 29, six Property
 * descriptors, the id getter and the cursor factory. All of them are created once in static fields
 * and returned unchanged by the EntityInfo getters. DeviceFeatureLocalModelCursor takes its
 * property ids from the descriptors here.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceFeatureLocalModel_ implements EntityInfo<DeviceFeatureLocalModel> {

    public static final int __ENTITY_ID = 29;
    public static final String __ENTITY_NAME = "DeviceFeatureLocalModel";
    public static final String __DB_NAME = "DeviceFeatureLocalModel";
    public static final Class<DeviceFeatureLocalModel> __ENTITY_CLASS = DeviceFeatureLocalModel.class;
    public static final CursorFactory<DeviceFeatureLocalModel> __CURSOR_FACTORY = new DeviceFeatureLocalModelCursor.Factory();
    static final DeviceFeatureLocalModelIdGetter __ID_GETTER = new DeviceFeatureLocalModelIdGetter();
    /**
     * Declared ahead of the Property fields because each one passes __INSTANCE while the class
     * initialises; reordering would hand them null.
     */
    public static final DeviceFeatureLocalModel_ __INSTANCE = new DeviceFeatureLocalModel_();

    /**
     * Ordinals 0 to 5 and ids 1 to 6 follow field order. The cursor relies on these ids being
     * nonzero, since 0 there means an unused slot.
     */
    public static final Property<DeviceFeatureLocalModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<DeviceFeatureLocalModel> friendUserId = new Property<>(__INSTANCE, 1, 2, Long.TYPE, "friendUserId");
    public static final Property<DeviceFeatureLocalModel> userAvatar = new Property<>(__INSTANCE, 2, 3, String.class, "userAvatar");
    public static final Property<DeviceFeatureLocalModel> friendNickName = new Property<>(__INSTANCE, 3, 4, String.class, "friendNickName");
    public static final Property<DeviceFeatureLocalModel> locationString = new Property<>(__INSTANCE, 4, 5, String.class, "locationString");
    public static final Property<DeviceFeatureLocalModel> friendLocationTimeStamp = new Property<>(__INSTANCE, 5, 6, Long.TYPE, "friendLocationTimeStamp");


    /**
     * The array is indexed by ordinal, so its entries must stay in that order.
     */
    public static final Property<DeviceFeatureLocalModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            friendUserId,
            userAvatar,
            friendNickName,
            locationString,
            friendLocationTimeStamp
    };
    public static final Property<DeviceFeatureLocalModel> __ID_PROPERTY = id;

    static final class DeviceFeatureLocalModelIdGetter implements IdGetter<DeviceFeatureLocalModel> {
        public long getId(DeviceFeatureLocalModel entity) {
            // Reads the package-private field directly because the entity has no getId method.
            return entity.id;
        }
    }

    public Class<DeviceFeatureLocalModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "DeviceFeatureLocalModel";
    }

    public int getEntityId() {
        // Repeats __ENTITY_ID; change both together.
        return 29;
    }

    public Property<DeviceFeatureLocalModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<DeviceFeatureLocalModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<DeviceFeatureLocalModel> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<DeviceFeatureLocalModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        // Same as __DB_NAME and the entity name.
        return "DeviceFeatureLocalModel";
    }
}
