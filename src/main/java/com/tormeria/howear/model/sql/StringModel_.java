/*
 * Describes the StringModel entity to ObjectBox: its names, its entity id, its four properties
 * (id, TAG, key and value), which one is the id, how to read that id and how to create cursors.
 * Every getter returns a static constant. StringModelCursor reads the property ids from the
 * Property fields here and shares the id getter.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.StringModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StringModel_ implements EntityInfo<StringModel> {

    public static final String __DB_NAME = "StringModel";
    /**
     * getEntityId returns this unchanged; getDbName and getEntityName do the same with the two
     * names above.
     */
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "StringModel";
    public static final Class<StringModel> __ENTITY_CLASS = StringModel.class;
    /**
     * Creates the StringModelCursor instances that the store uses to write StringModel objects.
     */
    public static final CursorFactory<StringModel> __CURSOR_FACTORY = new StringModelCursor.Factory();
    static final StringModelIdGetter __ID_GETTER = new StringModelIdGetter();
    /**
     * Must stay above the Property fields, because static fields initialize from top to bottom and
     * each Property takes __INSTANCE, which would otherwise still be null.
     */
    public static final StringModel_ __INSTANCE = new StringModel_();

    /**
     * Position 0 with property id 1. It is the only property built with the extra true flag and
     * matches __ID_PROPERTY.
     */
    public static final Property<StringModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<StringModel> TAG =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<StringModel> key =
            new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "key");
    public static final io.objectbox.Property<StringModel> value =
            new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "value");
    /**
     * Listed in position order from 0 to 3. getAllProperties hands out this same array, so a
     * change made by one caller is seen by all.
     */
    public static final Property<StringModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            key,
            value
    };
    public static final Property<StringModel> __ID_PROPERTY = id;

    @Override
    public Class<StringModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<StringModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StringModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StringModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StringModel> getCursorFactory() {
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
     * Also used by StringModelCursor.getId; the object passed in must not be null.
     */
    static final class StringModelIdGetter implements IdGetter<StringModel> {
        @Override
        public long getId(StringModel object) {
            return object.getId();
        }
    }
}
