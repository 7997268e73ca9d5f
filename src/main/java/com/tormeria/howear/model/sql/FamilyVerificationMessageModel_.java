/*
 * Describes how the FamilyVerificationMessageModel entity is stored in ObjectBox: which class it
 * maps to, its database name and entity id, and each property's position, model id and Java type.
 * ObjectBox reads this metadata through the EntityInfo getters. It builds cursors with the cursor
 * factory and reads an object's key through the id getter.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FamilyVerificationMessageModel_ implements EntityInfo<FamilyVerificationMessageModel> {

    public static final String __DB_NAME = "FamilyVerificationMessageModel";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "FamilyVerificationMessageModel";
    public static final Class<FamilyVerificationMessageModel> __ENTITY_CLASS = FamilyVerificationMessageModel.class;
    public static final CursorFactory<FamilyVerificationMessageModel> __CURSOR_FACTORY = new FamilyVerificationMessageModelCursor.Factory();
    static final FamilyVerificationMessageModelIdGetter __ID_GETTER = new FamilyVerificationMessageModelIdGetter();
    /**
     * Static fields are set up in source order, so this instance must be created before the
     * Property fields below, which pass it as their owning entity; moving it lower would hand them
     * null.
     */
    public static final FamilyVerificationMessageModel_ __INSTANCE = new FamilyVerificationMessageModel_();

    /**
     * Position 0 and model id 1; the true flag marks this long as the entity's id property, which
     * __ID_PROPERTY and getIdProperty return.
     */
    public final static Property<FamilyVerificationMessageModel> id =
        new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<FamilyVerificationMessageModel> TAG =
        new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * The second number is the property's model id, which need not match its position:
     * fromUsername sits at position 2 but has id 8, and messageCreateTime sits at position 5 with
     * id 9.
     */
    public final static Property<FamilyVerificationMessageModel> fromUsername =
        new Property<>(__INSTANCE, 2, 8, String.class, "fromUsername");

    public final static Property<FamilyVerificationMessageModel> avatar =
        new Property<>(__INSTANCE, 3, 3, String.class, "avatar");

    public final static Property<FamilyVerificationMessageModel> nickName =
        new Property<>(__INSTANCE, 4, 4, String.class, "nickName");

    public final static Property<FamilyVerificationMessageModel> messageCreateTime =
        new Property<>(__INSTANCE, 5, 9, long.class, "messageCreateTime");

    public final static Property<FamilyVerificationMessageModel> content =
        new Property<>(__INSTANCE, 6, 6, String.class, "content");

    public final static Property<FamilyVerificationMessageModel> type =
        new Property<>(__INSTANCE, 7, 7, String.class, "type");

    /**
     * Array order follows the positions passed to each Property, 0 through 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FamilyVerificationMessageModel>[] __ALL_PROPERTIES = new Property[]{
        id,
        TAG,
        fromUsername,
        avatar,
        nickName,
        messageCreateTime,
        content,
        type
    };

    public final static Property<FamilyVerificationMessageModel> __ID_PROPERTY = id;

    @Override
    public Class<FamilyVerificationMessageModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<FamilyVerificationMessageModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FamilyVerificationMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FamilyVerificationMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FamilyVerificationMessageModel> getCursorFactory() {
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

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }


    static final class FamilyVerificationMessageModelIdGetter implements IdGetter<FamilyVerificationMessageModel> {
        @Override
        public long getId(FamilyVerificationMessageModel object) {
            // Reads the id through the entity's getter, so a null object throws
            // NullPointerException.
            return object.getId();
        }
    }
}
