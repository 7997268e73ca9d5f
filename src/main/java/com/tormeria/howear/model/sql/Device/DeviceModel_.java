/*
 * Supplies ObjectBox with the metadata of the DeviceModel entity: its name, entity ID 6, the
 * thirteen properties in order, the id property, an id reader and the cursor factory. The
 * interface methods only return static fields, so every caller shares one __INSTANCE and one set
 * of Property constants. DeviceModelCursor reads its property IDs and its id getter from here.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.DeviceModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox Database Entity Info (meta-data) for your entities
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {

    public static final String __DB_NAME = "DeviceModel";
    /**
     * The number under which the store knows this entity type; it is distinct from
     * DeviceInfoModel's 10.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "DeviceModel";
    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;
    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();
    final static DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();

    /**
     * __INSTANCE must come before the Property fields. Static fields initialise in textual order,
     * and each Property is given __INSTANCE as its owner, so if this line came later they would
     * receive null.
     */
    public final static DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * The arguments are owner, position, property ID, type and name; the added true and "id" mark
     * this as the id property with its database name. Here each ID is its position plus one.
     */
    public final static Property<DeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<DeviceModel> adapterType = new Property<>(__INSTANCE, 2, 3, int.class, "adapterType");
    public final static Property<DeviceModel> described = new Property<>(__INSTANCE, 3, 4, String.class, "described");
    public final static Property<DeviceModel> mac = new Property<>(__INSTANCE, 4, 5, String.class, "mac");
    public final static Property<DeviceModel> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");
    public final static Property<DeviceModel> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");
    public final static Property<DeviceModel> code = new Property<>(__INSTANCE, 7, 8, String.class, "code");
    public final static Property<DeviceModel> supports = new Property<>(__INSTANCE, 8, 9, String.class, "supports");
    public final static Property<DeviceModel> version = new Property<>(__INSTANCE, 9, 10, String.class, "version");
    public final static Property<DeviceModel> bluetoothName = new Property<>(__INSTANCE, 10, 11, String.class, "bluetoothName");
    /**
     * A boolean property. DeviceModelCursor stores it as 1 for true and 0 for false in a long
     * slot.
     */
    public final static Property<DeviceModel> isTemp = new Property<>(__INSTANCE, 11, 12, boolean.class, "isTemp");
    public final static Property<DeviceModel> messageIds = new Property<>(__INSTANCE, 12, 13, String.class, "messageIds");

    /**
     * Listed in position order 0 to 12, so each entry's index equals its position; this array and
     * the positions given above must stay in step.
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

    public final static Property<DeviceModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the entity's own id. The same instance backs DeviceModelCursor.getId.
     */
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        @Override
        public long getId(DeviceModel object) {
            return object.getId();
        }
    }

}
