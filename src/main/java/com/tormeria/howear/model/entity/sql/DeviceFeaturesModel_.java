/*
 * Describes the DeviceFeaturesModel entity to ObjectBox: its entity id and name, one Property per
 * stored field, the id getter and the cursor factory. The store reads this through the EntityInfo
 * methods. DeviceFeaturesModelCursor and queries take property ids from the static Property
 * fields. The object field has no Property, so it is never stored.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceFeaturesModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceFeaturesModel_ implements EntityInfo<DeviceFeaturesModel> {

    public final static String __DB_NAME = "DeviceFeaturesModel";

    /**
     * Entity id 9 is repeated as a literal in getEntityId, so both must change together.
     */
    public final static int __ENTITY_ID = 9;

    public final static String __ENTITY_NAME = "DeviceFeaturesModel";

    public final static Class<DeviceFeaturesModel> __ENTITY_CLASS = DeviceFeaturesModel.class;

    public final static CursorFactory<DeviceFeaturesModel> __CURSOR_FACTORY = new DeviceFeaturesModelCursor.Factory();

    final static DeviceFeaturesModelIdGetter __ID_GETTER = new DeviceFeaturesModelIdGetter();

    /**
     * This must be created before the Property fields below, because each one passes __INSTANCE to
     * its constructor and static initializers run top to bottom.
     */
    public final static DeviceFeaturesModel_ __INSTANCE = new DeviceFeaturesModel_();

    /**
     * The arguments are the entity, the ordinal, the property id, the Java type and the name; the
     * extra true marks id as the id property. The ordinal follows array order but the property id
     * does not: mac is ordinal 2 yet id 6, and DeviceFeaturesModelCursor writes under the id.
     */
    public final static Property<DeviceFeaturesModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceFeaturesModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<DeviceFeaturesModel> mac = new Property<>(__INSTANCE, 2, 6, String.class, "mac");

    public final static Property<DeviceFeaturesModel> userId = new Property<>(__INSTANCE, 3, 10, long.class, "userId");

    public final static Property<DeviceFeaturesModel> featuresType = new Property<>(__INSTANCE, 4, 9, int.class, "featuresType");

    public final static Property<DeviceFeaturesModel> index = new Property<>(__INSTANCE, 5, 7, int.class, "index");

    public final static Property<DeviceFeaturesModel> show = new Property<>(__INSTANCE, 6, 8, boolean.class, "show");

    public final static Property<DeviceFeaturesModel> friendUserId = new Property<>(__INSTANCE, 7, 11, long.class, "friendUserId");

    public final static Property<DeviceFeaturesModel> userAvatar = new Property<>(__INSTANCE, 8, 15, String.class, "userAvatar");

    public final static Property<DeviceFeaturesModel> friendNickName = new Property<>(__INSTANCE, 9, 13, String.class, "friendNickName");

    public final static Property<DeviceFeaturesModel> locationString = new Property<>(__INSTANCE, 10, 14, String.class, "locationString");

    public final static Property<DeviceFeaturesModel> friendLocationTimeStamp = new Property<>(__INSTANCE, 11, 12, long.class, "friendLocationTimeStamp");

    public final static Property<DeviceFeaturesModel> locationBitmapString = new Property<>(__INSTANCE, 12, 16, String.class, "locationBitmapString");

    /**
     * The properties are listed in ordinal order 0 through 12, so each property's position in the
     * array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceFeaturesModel>[] __ALL_PROPERTIES = new Property[]{
        id,
        TAG,
        mac,
        userId,
        featuresType,
        index,
        show,
        friendUserId,
        userAvatar,
        friendNickName,
        locationString,
        friendLocationTimeStamp,
        locationBitmapString
    };

    public final static Property<DeviceFeaturesModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceFeaturesModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the same literal as __ENTITY_ID.
        return 9;
    }

    @Override
    public String getEntityName() {
        return "DeviceFeaturesModel";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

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

    /**
     * Reads the id through getId, so it returns 0 for an object that has not yet been put.
     */
    static final class DeviceFeaturesModelIdGetter implements IdGetter<DeviceFeaturesModel> {
        @Override
        public long getId(DeviceFeaturesModel object) {
            return object.getId();
        }
    }

}
