/*
 * Writes ContactInfoModel records, holding just a name and phone, into an ObjectBox store. It uses
 * one native call carrying both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE. Unlike the other cursors,
 * its Flags reads property ids from the Property fields of ContactInfoModel_ instead of fixed
 * numbers.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.ContactInfoModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ContactInfoModelCursor extends Cursor<ContactInfoModel> {
    @Override
    public final long getId(ContactInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    /** Property ids, used to mark which values a put carries. */
    private static final class Flags {
        /**
         * Read from ContactInfoModel_ when Flags initializes, so no separate copy of this id has
         * to be kept in step.
         */
        static final int __ID_name = ContactInfoModel_.name.id;

        static final int __ID_phone = ContactInfoModel_.phone.id;
    }


    @Override
    public final long put(ContactInfoModel entity) {
        String name = entity.getName();
        // A null name or phone gets id 0, so it is not written.
        int __id2 = name != null ? Flags.__ID_name : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? Flags.__ID_phone : 0;

        // Only the first two string slots are used. Every other slot is padded with id 0 and a
        // null or zero value.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, name,
                __id3, phone,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // The store-assigned id is written back, so a repeat put of this object targets the same
        // record.
        entity.setId(__assignedId);

        return __assignedId;
    }
    private static final ContactInfoModel_.ContactInfoModelIdGetter ID_GETTER = ContactInfoModel_.__ID_GETTER;


    public ContactInfoModelCursor(Transaction tx, long cursor, BoxStore box) {
        super(tx, cursor, ContactInfoModel_.__INSTANCE, box);
    }


    static final class Factory implements CursorFactory<ContactInfoModel> {
        @Override
        public Cursor<ContactInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
