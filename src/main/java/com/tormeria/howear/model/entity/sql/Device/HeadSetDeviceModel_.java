/*
 * Describes the headset entity to ObjectBox: the entity name and number, the Java class, the
 * cursor factory, the key reader and one Property per stored field. The store reads all of it
 * through the EntityInfo getters, which return the static fields unchanged. The cursor takes its
 * property ids from the Property objects declared here.
 */
package com.tormeria.howear.model.entity.sql.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HeadSetDeviceModel_ implements EntityInfo<HeadSetDeviceModel> {

    /**
     * Declared before the properties because static fields initialize in textual order. Each
     * Property is built with this instance, which would still be null if it came later.
     */
    public static final HeadSetDeviceModel_ __INSTANCE = new HeadSetDeviceModel_();
    /**
     * Entity number returned by getEntityId. The name constants below give the same string for the
     * entity name and the database name.
     */
    public static final int __ENTITY_ID = 31;
    public static final String __ENTITY_NAME = "HeadSetDeviceModel";
    public static final String __DB_NAME = "HeadSetDeviceModel";
    public static final Class<HeadSetDeviceModel> __ENTITY_CLASS = HeadSetDeviceModel.class;
    public static final CursorFactory<HeadSetDeviceModel> __CURSOR_FACTORY = new HeadSetDeviceModelCursor.Factory();
    static final HeadSetDeviceModel_.HeadSetDeviceModelIdGetter __ID_GETTER = new HeadSetDeviceModel_.HeadSetDeviceModelIdGetter();

    /**
     * Arguments are the owning entity info, a position from 0 to 12, the property id from 1 to 13,
     * the Java type and the name. Only the key property passes two extra arguments, true and its
     * database name.
     */
    public static final Property<HeadSetDeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<HeadSetDeviceModel> deviceMac = new Property<>(__INSTANCE, 1, 2, String.class, "deviceMac");
    public static final Property<HeadSetDeviceModel> deviceName = new Property<>(__INSTANCE, 2, 3, String.class, "deviceName");
    public static final Property<HeadSetDeviceModel> bluetoothName = new Property<>(__INSTANCE, 3, 4, String.class, "bluetoothName");
    public static final Property<HeadSetDeviceModel> boxImg = new Property<>(__INSTANCE, 4, 5, String.class, "boxImg");
    public static final Property<HeadSetDeviceModel> entiretyImg = new Property<>(__INSTANCE, 5, 6, String.class, "entiretyImg");
    public static final Property<HeadSetDeviceModel> leftEarImg = new Property<>(__INSTANCE, 6, 7, String.class, "leftEarImg");
    public static final Property<HeadSetDeviceModel> mainImg = new Property<>(__INSTANCE, 7, 8, String.class, "mainImg");
    public static final Property<HeadSetDeviceModel> rightEarImg = new Property<>(__INSTANCE, 8, 9, String.class, "rightEarImg");
    public static final Property<HeadSetDeviceModel> headset_sn = new Property<>(__INSTANCE, 9, 10, String.class, "headset_sn");
    public static final Property<HeadSetDeviceModel> left_headset_sn = new Property<>(__INSTANCE, 10, 11, String.class, "left_headset_sn");
    public static final Property<HeadSetDeviceModel> right_headset_sn = new Property<>(__INSTANCE, 11, 12, String.class, "right_headset_sn");
    public static final Property<HeadSetDeviceModel> func = new Property<>(__INSTANCE, 12, 13, String.class, "func");

    /**
     * Listed in the same order as the positions above, so index i here holds the property built
     * with position i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HeadSetDeviceModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            deviceMac,
            deviceName,
            bluetoothName,
            boxImg,
            entiretyImg,
            leftEarImg,
            mainImg,
            rightEarImg,
            headset_sn,
            left_headset_sn,
            right_headset_sn,
            func
    };

    public static final Property<HeadSetDeviceModel> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<HeadSetDeviceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<HeadSetDeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HeadSetDeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HeadSetDeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HeadSetDeviceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key through the entity getter. The cursor uses this instance for its getId.
     */
    static final class HeadSetDeviceModelIdGetter implements IdGetter<HeadSetDeviceModel> {
        @Override
        public long getId(HeadSetDeviceModel object) {
            return object.getId();
        }
    }
}
