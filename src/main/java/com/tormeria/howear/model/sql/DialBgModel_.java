/*
 * ObjectBox metadata for DialBgModel: stored name, entity ID 20, four properties (id, mac, path,
 * isSelect), the ID getter, and the factory that opens DialBgModelCursor. Values are static and
 * set at class load in declaration order. DialBgModelCursor copies the property IDs and the ID
 * getter from here into its own static fields.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.DialBgModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DialBgModel_ implements EntityInfo<DialBgModel> {

    public static final String __DB_NAME = "DialBgModel";

    public static final int __ENTITY_ID = 20;

    public static final String __ENTITY_NAME = "DialBgModel";

    public static final Class<DialBgModel> __ENTITY_CLASS = DialBgModel.class;

    public static final CursorFactory<DialBgModel> __CURSOR_FACTORY = new DialBgModelCursor.Factory();

    @SuppressWarnings("unused")
    static final DialBgModelIdGetter __ID_GETTER = new DialBgModelIdGetter();

    /**
     * Must stay above the Property fields; declared later, it would still be null when they are
     * built.
     */
    public final static DialBgModel_ __INSTANCE = new DialBgModel_();

    /**
     * Arguments are owner, ordinal 0, property ID 1, Java type, field name, ID-property flag and
     * stored name; for each field here the property ID is one more than the ordinal.
     */
    public final static Property<DialBgModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DialBgModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

    public final static Property<DialBgModel> path = new Property<>(__INSTANCE, 2, 3, String.class, "path");

    /**
     * The cursor stores this value in a long slot, 1 for true and 0 for false.
     */
    public final static Property<DialBgModel> isSelect = new Property<>(__INSTANCE, 3, 4, boolean.class, "isSelect");

    public final static Property<DialBgModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            mac,
            path,
            isSelect
    };

    public final static Property<DialBgModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Class<DialBgModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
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

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class DialBgModelIdGetter implements IdGetter<DialBgModel> {
        @SuppressWarnings("unchecked")
        public long getId(DialBgModel object) {
            return object.getId();
        }
    }

}
