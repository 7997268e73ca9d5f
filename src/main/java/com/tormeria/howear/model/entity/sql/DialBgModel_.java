/*
 * Describes the DialBgModel entity to ObjectBox: entity id 20, four properties (id, mac, path,
 * isSelect), and the id getter and cursor factory that DialBgModelCursor pairs with. The store
 * reads all of this through the EntityInfo methods below.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DialBgModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DialBgModel_ implements EntityInfo<DialBgModel> {

    public final static String __DB_NAME = "DialBgModel";

    /**
     * getEntityId also returns this as a literal, so keep both the same.
     */
    public final static int __ENTITY_ID = 20;

    public final static String __ENTITY_NAME = "DialBgModel";

    public final static Class<DialBgModel> __ENTITY_CLASS = DialBgModel.class;

    public final static CursorFactory<DialBgModel> __CURSOR_FACTORY = new DialBgModelCursor.Factory();

    final static DialBgModelIdGetter __ID_GETTER = new DialBgModelIdGetter();

    /**
     * This is created before the Property fields, which all take __INSTANCE when they initialize.
     */
    public final static DialBgModel_ __INSTANCE = new DialBgModel_();

    /**
     * Here the ordinal and property id move together (0 to 1, 1 to 2, 2 to 3, 3 to 4), and the
     * true flag marks id as the id property.
     */
    public final static Property<DialBgModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DialBgModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

    public final static Property<DialBgModel> path = new Property<>(__INSTANCE, 2, 3, String.class, "path");

    public final static Property<DialBgModel> isSelect = new Property<>(__INSTANCE, 3, 4, boolean.class, "isSelect");

    /**
     * The array order is the ordinal order 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DialBgModel>[] __ALL_PROPERTIES = new Property[]{
        id,
        mac,
        path,
        isSelect
    };

    public final static Property<DialBgModel> __ID_PROPERTY = id;

    @Override
    public Class<DialBgModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 20;
    }

    @Override
    public String getEntityName() {
        // Returns the same string as __ENTITY_NAME and __DB_NAME.
        return "DialBgModel";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DialBgModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DialBgModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DialBgModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DialBgModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class DialBgModelIdGetter implements IdGetter<DialBgModel> {
        @Override
        public long getId(DialBgModel object) {
            return object.getId();
        }
    }

}
