/*
 * Describes the MessageAppModel entity to ObjectBox. Six Property constants give each field's
 * ordinal, property id, Java type and name, and __ALL_PROPERTIES lists them by ordinal. The
 * EntityInfo methods return these constants or fixed literals. MessageAppModelCursor reads its
 * property ids from here and takes its id getter from __ID_GETTER, so both classes depend on these
 * constants staying consistent.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.MessageAppModel;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;

public final class MessageAppModel_ implements EntityInfo<MessageAppModel> {

    // __INSTANCE must be initialized before the Property constants, which all reference it.
    public static final MessageAppModel_ __INSTANCE = new MessageAppModel_();

    /**
     * The true flag marks id as the id property, with database name "id". Here every property id
     * is its ordinal plus one, running from id 1 up to packageName at 6.
     */
    public static final io.objectbox.Property<MessageAppModel> id = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final io.objectbox.Property<MessageAppModel> mac = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 1, 2, String.class, "mac");
    public static final io.objectbox.Property<MessageAppModel> appName = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 2, 3, String.class, "appName");
    public static final io.objectbox.Property<MessageAppModel> iconUrl = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 3, 4, String.class, "iconUrl");
    /**
     * messageId is the only int property. The cursor writes it through its numeric collect call,
     * while the four String properties go through the string call.
     */
    public static final io.objectbox.Property<MessageAppModel> messageId = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 4, 5, int.class, "messageId");
    public static final io.objectbox.Property<MessageAppModel> packageName = new io.objectbox.Property<>(MessageAppModel_.__INSTANCE, 5, 6, String.class, "packageName");

    /**
     * Entries must stay in ordinal order, with index i holding the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked") public static final io.objectbox.Property<MessageAppModel>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
        id,
        mac,
        appName,
        iconUrl,
        messageId,
        packageName
    };

    public static final io.objectbox.Property<MessageAppModel> __ID_PROPERTY = id;

    /**
     * A single shared factory. getCursorFactory returns it, and each createCursor call on it
     * builds a new MessageAppModelCursor.
     */
    public static final io.objectbox.internal.CursorFactory<MessageAppModel> __CURSOR_FACTORY = new MessageAppModelCursor.Factory();

    /**
     * The cursor keeps a reference to this getter and uses it to read an entity's id, which
     * becomes the key passed when putting.
     */
    final static class MessageAppModelIdGetter implements IdGetter<MessageAppModel> {
        @Override
        public long getId(MessageAppModel object) {
            return object.getId();
        }
    }

    final static MessageAppModelIdGetter __ID_GETTER = new MessageAppModelIdGetter();

    @Override
    public io.objectbox.Property<MessageAppModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.Property<MessageAppModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<MessageAppModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "MessageAppModel";
    }

    @Override
    public Class<MessageAppModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns the same value as __ENTITY_ID. getDbName and getEntityName likewise return the
     * literals also held in __DB_NAME and __ENTITY_NAME.
     */
    @Override
    public int getEntityId() {
        return 24;
    }

    @Override
    public String getEntityName() {
        return "MessageAppModel";
    }

    @Override
    public io.objectbox.internal.CursorFactory<MessageAppModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    public final static Class<MessageAppModel> __ENTITY_CLASS = MessageAppModel.class;
    public final static String __DB_NAME = "MessageAppModel";
    public final static int __ENTITY_ID = 24;

    public final static String __ENTITY_NAME = "MessageAppModel";


}
