/*
 * Describes the ServiceCacheModel entity to ObjectBox: its database and entity name, its numeric
 * entity id, the three properties id, url and jsonStr, which of them is the id, how to read that
 * id, and how to make cursors. Every answer comes from a static constant, so the one shared
 * __INSTANCE serves all callers, and each Property object points back at that instance. The cursor
 * factory built here returns a ServiceCacheModelCursor, and the id getter reads
 * ServiceCacheModel.getId().
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.ServiceCacheModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ServiceCacheModel_ implements EntityInfo<ServiceCacheModel> {

    public static final String __DB_NAME = "ServiceCacheModel";
    /**
     * getEntityId returns this value unchanged, just as getDbName and getEntityName return the two
     * name constants.
     */
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "ServiceCacheModel";
    public static final Class<ServiceCacheModel> __ENTITY_CLASS = ServiceCacheModel.class;
    /**
     * Built while the class initializes, so it already exists when getCursorFactory is first
     * called; each createCursor call on it makes a new cursor.
     */
    public static final CursorFactory<ServiceCacheModel> __CURSOR_FACTORY = new ServiceCacheModelCursor.Factory();
    static final ServiceCacheModelIdGetter __ID_GETTER = new ServiceCacheModelIdGetter();
    /**
     * Must stay above the Property fields, because static fields initialize from top to bottom and
     * each Property below takes __INSTANCE, which would still be null if this line came after
     * them.
     */
    public static final ServiceCacheModel_ __INSTANCE = new ServiceCacheModel_();

    /**
     * Position 0 with property id 1. It is the only property built with the extra true flag, and
     * it is also the one published as __ID_PROPERTY.
     */
    public static final Property<ServiceCacheModel> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ServiceCacheModel> url =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "url");
    public static final io.objectbox.Property<ServiceCacheModel> jsonStr =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "jsonStr");
    /**
     * Order follows the positions given to each Property: 0 for id, 1 for url, 2 for jsonStr.
     * getAllProperties hands out this same array, so any change a caller makes to it is seen by
     * every other caller.
     */
    public static final Property<ServiceCacheModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            url,
            jsonStr
    };
    public static final Property<ServiceCacheModel> __ID_PROPERTY = id;

    @Override
    public Class<ServiceCacheModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ServiceCacheModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ServiceCacheModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ServiceCacheModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ServiceCacheModel> getCursorFactory() {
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

    /**
     * Reads the id straight from the entity, so the object passed in must not be null.
     */
    static final class ServiceCacheModelIdGetter implements IdGetter<ServiceCacheModel> {
        @Override
        public long getId(ServiceCacheModel object) {
            return object.getId();
        }
    }
}
