/*
 * Holds the ObjectBox metadata for ContactInfoModel: entity id 22, an id key, and the name and
 * phone strings. It exposes this through the EntityInfo getters, along with the id getter and the
 * factory for ContactInfoModelCursor.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ContactInfoModel_ implements EntityInfo<ContactInfoModel> {

    public static final int __ENTITY_ID = 22;
    public static final String __ENTITY_NAME = "ContactInfoModel";
    public static final String __DB_NAME = "ContactInfoModel";
    public static final Class<ContactInfoModel> __ENTITY_CLASS = ContactInfoModel.class;
    public static final CursorFactory<ContactInfoModel> __CURSOR_FACTORY = new ContactInfoModelCursor.Factory();
    static final ContactInfoModelIdGetter __ID_GETTER = new ContactInfoModelIdGetter();
    /**
     * Must come before the Property fields, which capture it during static initialisation; moved
     * lower, they would see null.
     */
    public static final ContactInfoModel_ __INSTANCE = new ContactInfoModel_();

    /**
     * The true flag marks id as the key property, the one __ID_PROPERTY points to and whose value
     * ContactInfoModelIdGetter reads. Ordinals run 0 to 2 and ids run 1 to 3.
     */
    public static final Property<ContactInfoModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<ContactInfoModel> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ContactInfoModel> phone = new Property<>(__INSTANCE, 2, 3, String.class, "phone");


    public static final Property<ContactInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            phone
    };
    public static final Property<ContactInfoModel> __ID_PROPERTY = id;

    static final class ContactInfoModelIdGetter implements IdGetter<ContactInfoModel> {
        public long getId(ContactInfoModel entity) {
            return entity.getId();
        }
    }

    public Class<ContactInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "ContactInfoModel";
    }

    public int getEntityId() {
        // Literal copy of __ENTITY_ID; keep both in step.
        return 22;
    }

    public Property<ContactInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<ContactInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<ContactInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<ContactInfoModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        // Equals __DB_NAME and the result of getEntityName.
        return "ContactInfoModel";
    }
}
