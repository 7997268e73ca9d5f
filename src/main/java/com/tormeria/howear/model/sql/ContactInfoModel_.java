/*
 * Describes the ContactInfoModel entity to ObjectBox: its stored name, numeric entity ID, three
 * properties (id, name, phone) and the hooks the store uses to read IDs and open cursors.
 * Everything is static and built when the class loads, in declaration order. The EntityInfo
 * methods only hand back these static values, so the box resolves property IDs, the cursor factory
 * and the ID getter from the fields below.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.ContactInfoModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ContactInfoModel_ implements EntityInfo<ContactInfoModel> {

    public static final String __DB_NAME = "ContactInfoModel";

    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "ContactInfoModel";

    public static final Class<ContactInfoModel> __ENTITY_CLASS = ContactInfoModel.class;

    public static final CursorFactory<ContactInfoModel> __CURSOR_FACTORY = new ContactInfoModelCursor.Factory();

    @SuppressWarnings("unused")
    static final ContactInfoModelIdGetter __ID_GETTER = new ContactInfoModelIdGetter();

    /**
     * Must stay above the Property fields; static initializers run top to bottom, so if it were
     * declared later each Property would capture a null owner.
     */
    public final static ContactInfoModel_ __INSTANCE = new ContactInfoModel_();

    /**
     * Arguments are owner, ordinal 0, property ID 1, Java type, field name, the flag marking it as
     * the ID property, and the stored name; cursors key values by the property ID, not the
     * ordinal.
     */
    public final static Property<ContactInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ContactInfoModel> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<ContactInfoModel> phone = new Property<>(__INSTANCE, 2, 3, String.class, "phone");

    /**
     * Listed in ordinal order, so each property's ordinal is its index in this array.
     */
    public final static Property<ContactInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            phone
    };

    public final static Property<ContactInfoModel> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Class<ContactInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Property<ContactInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ContactInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ContactInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ContactInfoModel> getCursorFactory() {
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
    static final class ContactInfoModelIdGetter implements IdGetter<ContactInfoModel> {
        @SuppressWarnings("unchecked")
        public long getId(ContactInfoModel object) {
            return object.getId();
        }
    }

}
