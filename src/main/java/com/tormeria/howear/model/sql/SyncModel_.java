/*
 * Describes the SyncModel entity to ObjectBox: its names, its entity id, its three properties (id,
 * type and timestamp), which one is the id, how to read that id and how to create cursors. Every
 * getter returns a static constant. SyncModelCursor reads its property ids from the Property
 * fields here.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.SyncModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SyncModel_ implements EntityInfo<SyncModel> {

    public static final String __DB_NAME = "SyncModel";
    /**
     * getEntityId returns this unchanged, alongside the two name constants.
     */
    public static final int __ENTITY_ID = 25;
    public static final String __ENTITY_NAME = "SyncModel";
    public static final Class<SyncModel> __ENTITY_CLASS = SyncModel.class;
    public static final CursorFactory<SyncModel> __CURSOR_FACTORY = new SyncModelCursor.Factory();
    static final SyncModelIdGetter __ID_GETTER = new SyncModelIdGetter();
    /**
     * Must stay above the Property fields: static fields initialize from top to bottom, and each
     * Property takes __INSTANCE, which would otherwise still be null.
     */
    public static final SyncModel_ __INSTANCE = new SyncModel_();

    public static final Property<SyncModel> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SyncModel> type =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "type");
    /**
     * Declared with long.class, which matches the long timestamp that SyncModelCursor.put sends.
     */
    public static final Property<SyncModel> timestamp =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "timestamp");
    /**
     * In position order from 0 to 2; getAllProperties hands out this same array, not a copy.
     */
    public static final Property<SyncModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            timestamp
    };
    public static final Property<SyncModel> __ID_PROPERTY = id;

    @Override
    public Class<SyncModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<SyncModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SyncModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SyncModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SyncModel> getCursorFactory() {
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
     * Reads the id directly, so it needs a non-null object; SyncModelCursor.getId goes through
     * this as well.
     */
    static final class SyncModelIdGetter implements IdGetter<SyncModel> {
        @Override
        public long getId(SyncModel object) {
            return object.getId();
        }
    }
}
