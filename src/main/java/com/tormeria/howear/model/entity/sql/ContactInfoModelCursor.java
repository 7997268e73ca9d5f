/*
 * Stores ContactInfoModel objects through ObjectBox. put sends the name and phone strings in one
 * collect313311 call keyed by the object's id, then writes the resulting key back onto the object.
 * The factory builds these cursors for store transactions.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ContactInfoModelCursor extends Cursor<ContactInfoModel> {
    private static final ContactInfoModel_.ContactInfoModelIdGetter ID_GETTER = ContactInfoModel_.__ID_GETTER;

    private static final int __ID_name = ContactInfoModel_.name.id;
    private static final int __ID_phone = ContactInfoModel_.phone.id;


    public ContactInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ContactInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ContactInfoModel entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        // Only the first two string slots are used, and phone's id is chosen inline. Every other
        // id/value pair is 0, so nothing else is written, and a null name or phone gets id 0 and
        // is left unset.
        long __id2 = collect313311(this.cursor, entity.getId(), 3, __id1, name, phone != null ? __ID_phone : 0, phone, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (float) 0, 0, (double) 0);
        entity.setId(__id2);
        return __id2;
    }

    static final class Factory implements CursorFactory<ContactInfoModel> {
        public Cursor<ContactInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
