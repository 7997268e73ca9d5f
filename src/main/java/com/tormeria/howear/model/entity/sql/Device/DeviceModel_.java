/*
 * Declares the metadata ObjectBox needs for DeviceModel: entity name, entity id, class, id getter,
 * cursor factory and a Property for each of the thirteen stored fields. DeviceModelCursor reads
 * the property ids from these constants when writing, and queries refer to the same constants. The
 * EntityInfo methods return the static fields unchanged. Java runs static initializers top to
 * bottom, so __INSTANCE must come before the properties and __ALL_PROPERTIES must come after them.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "DeviceModel";

    public static final String __DB_NAME = "DeviceModel";

    public static final int __ENTITY_ID = 6;

    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;

    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();
    
    static final DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();

    /**
     * Created ahead of the Property fields, which pass it to their constructors; declared later,
     * they would see null.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * Only the id property passes the id flag (true) and a database name. Its ordinal 0 and
     * property id 1 start two sequences that the other fields continue one step at a time, ending
     * at messageIds with 12 and 13.
     */
    public final static Property<DeviceModel> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceModel> TAG =
        new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<DeviceModel> adapterType =
        new Property<>(__INSTANCE, 2, 3, int.class, "adapterType");

    public final static Property<DeviceModel> described =
        new Property<>(__INSTANCE, 3, 4, String.class, "described");

    public final static Property<DeviceModel> mac =
        new Property<>(__INSTANCE, 4, 5, String.class, "mac");

    public final static Property<DeviceModel> name =
        new Property<>(__INSTANCE, 5, 6, String.class, "name");

    public final static Property<DeviceModel> url =
        new Property<>(__INSTANCE, 6, 7, String.class, "url");

    public final static Property<DeviceModel> code =
        new Property<>(__INSTANCE, 7, 8, String.class, "code");

    public final static Property<DeviceModel> supports =
        new Property<>(__INSTANCE, 8, 9, String.class, "supports");

    public final static Property<DeviceModel> version =
        new Property<>(__INSTANCE, 9, 10, String.class, "version");

    public final static Property<DeviceModel> bluetoothName =
        new Property<>(__INSTANCE, 10, 11, String.class, "bluetoothName");

    /**
     * Declared boolean, but the cursor writes it into a long slot as 1 or 0.
     */
    public final static Property<DeviceModel> isTemp =
        new Property<>(__INSTANCE, 11, 12, boolean.class, "isTemp");

    public final static Property<DeviceModel> messageIds =
        new Property<>(__INSTANCE, 12, 13, String.class, "messageIds");

    /**
     * Listed in ordinal order; the array reads the Property fields when it is built, so it must
     * stay below them.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceModel>[] __ALL_PROPERTIES = new Property[]{
        id,
        TAG,
        adapterType,
        described,
        mac,
        name,
        url,
        code,
        supports,
        version,
        bluetoothName,
        isTemp,
        messageIds
    };

    /**
     * Same object as id, so getIdProperty and queries share one instance.
     */
    public final static Property<DeviceModel> __ID_PROPERTY = id;
    
    @Override
    public Class<DeviceModel> getEntityClass() {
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
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    /**
     * Used by DeviceModelCursor.getId through __ID_GETTER; it returns the id the entity currently
     * holds, which put overwrites with the assigned id after each write.
     */
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            return object.getId();
        }
    }

}
