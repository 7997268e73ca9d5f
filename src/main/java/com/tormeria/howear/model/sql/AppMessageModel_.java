/*
 * Describes the AppMessageModel entity to ObjectBox: its names, entity id, eight properties, id
 * property, id getter and the factory for AppMessageModelCursor. Each EntityInfo method returns
 * one of the static constants. Every property id here is its position plus one, running from id at
 * 1 to messageId at 8. AppMessageModelCursor.Flags must use the same ids.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.AppMessageModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppMessageModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppMessageModel_ implements EntityInfo<AppMessageModel> {

    public static final String __DB_NAME = "AppMessageModel";
    /**
     * Identifies this entity within the store model, independent of its name.
     */
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "AppMessageModel";
    public static final Class<AppMessageModel> __ENTITY_CLASS = AppMessageModel.class;
    public static final CursorFactory<AppMessageModel> __CURSOR_FACTORY = new AppMessageModelCursor.Factory();

    /**
     * AppMessageModelCursor also reads this, and doing so initializes this class.
     */
    static final AppMessageModelIdGetter __ID_GETTER = new AppMessageModelIdGetter();

    /**
     * Must precede the Property fields, because static fields initialize top to bottom and each
     * Property receives this instance.
     */
    public static final AppMessageModel_ __INSTANCE = new AppMessageModel_();

    /**
     * Only the id property passes true, which marks it as the id, together with its database name.
     */
    public static final Property<AppMessageModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public static final Property<AppMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<AppMessageModel> appName = new Property<>(__INSTANCE, 2, 3, String.class,
            "appName");
    public static final Property<AppMessageModel> packageName = new Property<>(__INSTANCE, 3, 4, String.class,
            "packageName");
    public static final Property<AppMessageModel> versionName = new Property<>(__INSTANCE, 4, 5, String.class,
            "versionName");
    /**
     * versionCode and messageId are int properties, so the cursor writes them into integer slots.
     */
    public static final Property<AppMessageModel> versionCode = new Property<>(__INSTANCE, 5, 6, int.class,
            "versionCode");
    public static final Property<AppMessageModel> isOpen = new Property<>(__INSTANCE, 6, 7, boolean.class,
            "isOpen");
    public static final Property<AppMessageModel> messageId = new Property<>(__INSTANCE, 7, 8, int.class,
            "messageId");

    /**
     * Array order equals the position argument, 0 to 7. getAllProperties returns this same array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppMessageModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            appName,
            packageName,
            versionName,
            versionCode,
            isOpen,
            messageId
    };

    public static final Property<AppMessageModel> __ID_PROPERTY = id;

    @Override
    public Class<AppMessageModel> getEntityClass() {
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<AppMessageModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppMessageModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the entity's own id, which is 0 before its first put.
     */
    static final class AppMessageModelIdGetter implements IdGetter<AppMessageModel> {
        @Override
        public long getId(AppMessageModel object) {
            return object.getId();
        }
    }
}
