/*
 * Describes the DeviceInfoModel entity to ObjectBox: its name, numeric entity id, class, id
 * accessor, cursor factory and one Property per stored field. The Property constants serve queries
 * and DeviceInfoModelCursor alike, which reads their id values to tag what it writes. The
 * EntityInfo getters return the static constants unchanged, so __INSTANCE and every accessor
 * expose the same shared objects. Java runs static initializers in the order written, and the
 * layout below depends on that order.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceInfoModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceInfoModel_ implements EntityInfo<DeviceInfoModel> {

    // Leading underscores for static constants to avoid naming conflicts with property names

    public static final String __ENTITY_NAME = "DeviceInfoModel";

    public static final String __DB_NAME = "DeviceInfoModel";

    public static final int __ENTITY_ID = 10;

    public static final Class<DeviceInfoModel> __ENTITY_CLASS = DeviceInfoModel.class;

    public static final CursorFactory<DeviceInfoModel> __CURSOR_FACTORY = new DeviceInfoModelCursor.Factory();
    
    static final DeviceInfoModelIdGetter __ID_GETTER = new DeviceInfoModelIdGetter();

    /**
     * Must be created before the Property fields below, since each passes it to its constructor;
     * moved lower, they would receive a null entity.
     */
    public final static DeviceInfoModel_ __INSTANCE = new DeviceInfoModel_();

    /**
     * Arguments are the entity, the ordinal (its index in __ALL_PROPERTIES), the property id the
     * cursor binds values with, the Java type and the name; only this id property adds the id flag
     * and a database name.
     */
    public final static Property<DeviceInfoModel> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DeviceInfoModel> TAG =
        new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public final static Property<DeviceInfoModel> mac =
        new Property<>(__INSTANCE, 2, 3, String.class, "mac");

    /**
     * Declared float, so the cursor puts it in the float slot of collect313311 rather than an int
     * or long slot.
     */
    public final static Property<DeviceInfoModel> otaVersionCode =
            new Property<>(__INSTANCE, 3, 4, float.class, "otaVersionCode");

    public final static Property<DeviceInfoModel> bandVersionCode =
        new Property<>(__INSTANCE, 4, 5, int.class, "bandVersionCode");
    /**
     * Ordinals stay consecutive while property ids jump; the cursor tags each written value with
     * the id, not the ordinal, so the two must not be confused when adding a field.
     */
    public final static Property<DeviceInfoModel> protocolVersionCode =
            new Property<>(__INSTANCE, 5, 45, int.class, "protocolVersionCode");
    public final static Property<DeviceInfoModel> byte15 =
            new Property<>(__INSTANCE, 6, 79, int.class, "byte15");

    public final static Property<DeviceInfoModel> byte16 =
            new Property<>(__INSTANCE, 7, 80, int.class, "byte16");
    public final static Property<DeviceInfoModel> byte17 =
            new Property<>(__INSTANCE, 8, 81, int.class, "byte17");
    public final static Property<DeviceInfoModel> byte18 =
            new Property<>(__INSTANCE, 9, 82, int.class, "byte18");
    public final static Property<DeviceInfoModel> info2Byte5 =
            new Property<>(__INSTANCE, 10, 83, int.class, "info2Byte5");
    public final static Property<DeviceInfoModel> info2Byte6 =
            new Property<>(__INSTANCE, 11, 84, int.class, "info2Byte6");
    public final static Property<DeviceInfoModel> info2Byte7 =
            new Property<>(__INSTANCE, 12, 85, int.class, "info2Byte7");

    /**
     * Order must match the ordinals given above, and the array must stay below every Property
     * field or it would capture nulls.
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
     * Same object as id, so getIdProperty returns the instance that queries use.
     */
    public final static Property<DeviceInfoModel> __ID_PROPERTY = id;
    
    @Override
    public Class<DeviceInfoModel> getEntityClass() {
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
    public Property<DeviceInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<DeviceInfoModel> getIdProperty() {
        return __ID_PROPERTY;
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
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    /**
     * Shared through __ID_GETTER with DeviceInfoModelCursor.getId; it returns whatever id the
     * entity holds, which put refreshes after each write.
     */
    static final class DeviceInfoModelIdGetter implements IdGetter<DeviceInfoModel> {
        @Override
        public long getId(DeviceInfoModel object) {
            return object.getId();
        }
    }

}
