/*
 * Describes the DeviceInfoModel entity to ObjectBox: its name, entity ID 10, the ordered property
 * list, which property is the id, how to read an object's id and which factory builds its cursor.
 * The interface getters only return these static fields. So the single __INSTANCE and the Property
 * constants are shared state, read by both this class and DeviceInfoModelCursor. The cursor takes
 * each property's ID from here when it writes.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.DeviceInfoModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox Database Entity Info (meta-data) for your entities
 */
public final class DeviceInfoModel_ implements EntityInfo<DeviceInfoModel> {

    public static final String __DB_NAME = "DeviceInfoModel";
    public static final int __ENTITY_ID = 10;
    public static final String __ENTITY_NAME = "DeviceInfoModel";
    public static final Class<DeviceInfoModel> __ENTITY_CLASS = DeviceInfoModel.class;
    /**
     * The factory only builds DeviceInfoModelCursor objects when asked, so creating it during
     * static initialisation opens no cursor.
     */
    public static final CursorFactory<DeviceInfoModel> __CURSOR_FACTORY = new DeviceInfoModelCursor.Factory();
    final static DeviceInfoModelIdGetter __ID_GETTER = new DeviceInfoModelIdGetter();

    /**
     * Must stay above the Property fields. Static fields initialise in source order, and each
     * Property takes __INSTANCE as its owner, which would still be null if this line moved below
     * them.
     */
    public final static DeviceInfoModel_ __INSTANCE = new DeviceInfoModel_();

    /**
     * The arguments are owner, position, property ID, type and name; the extra true and "id" mark
     * this as the id property. Positions run 0 to 12 in order, while IDs skip: bandVersionCode is
     * 5, then protocolVersionCode jumps to 45 and byte15 to 79.
     */
    public final static Property<DeviceInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<DeviceInfoModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public final static Property<DeviceInfoModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    /**
     * Stored as a float, unlike the other numeric fields, so the cursor sends it through the float
     * slot instead of a long or int slot.
     */
    public final static Property<DeviceInfoModel> otaVersionCode = new Property<>(__INSTANCE, 3, 4, float.class, "otaVersionCode");
    public final static Property<DeviceInfoModel> bandVersionCode = new Property<>(__INSTANCE, 4, 5, int.class, "bandVersionCode");
    public final static Property<DeviceInfoModel> protocolVersionCode = new Property<>(__INSTANCE, 5, 45, int.class, "protocolVersionCode");
    public final static Property<DeviceInfoModel> byte15 = new Property<>(__INSTANCE, 6, 79, int.class, "byte15");
    public final static Property<DeviceInfoModel> byte16 = new Property<>(__INSTANCE, 7, 80, int.class, "byte16");
    public final static Property<DeviceInfoModel> byte17 = new Property<>(__INSTANCE, 8, 81, int.class, "byte17");
    public final static Property<DeviceInfoModel> byte18 = new Property<>(__INSTANCE, 9, 82, int.class, "byte18");
    public final static Property<DeviceInfoModel> info2Byte5 = new Property<>(__INSTANCE, 10, 83, int.class, "info2Byte5");
    public final static Property<DeviceInfoModel> info2Byte6 = new Property<>(__INSTANCE, 11, 84, int.class, "info2Byte6");
    public final static Property<DeviceInfoModel> info2Byte7 = new Property<>(__INSTANCE, 12, 85, int.class, "info2Byte7");

    /**
     * Order matches the position numbers 0 to 12, so index i in this array holds the property
     * whose position is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            otaVersionCode,
            bandVersionCode,
            protocolVersionCode,
            byte15,
            byte16,
            byte17,
            byte18,
            info2Byte5,
            info2Byte6,
            info2Byte7
    };

    /**
     * The same object as id; getIdProperty hands it out so callers can find the key property
     * without scanning the array.
     */
    public final static Property<DeviceInfoModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DeviceInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceInfoModel> getCursorFactory() {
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
    public Property<DeviceInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the id through the entity's getter. DeviceInfoModelCursor holds this same instance and
     * uses it for its own getId.
     */
    static final class DeviceInfoModelIdGetter implements IdGetter<DeviceInfoModel> {
        @Override
        public long getId(DeviceInfoModel object) {
            return object.getId();
        }
    }

}
