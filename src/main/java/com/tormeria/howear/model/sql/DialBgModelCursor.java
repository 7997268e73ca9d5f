/*
 * Writes DialBgModel objects to ObjectBox with one native collect call, keyed by the property IDs
 * from DialBgModel_. The nested Factory is what the store uses to create this cursor for a
 * transaction.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.DialBgModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DialBgModelCursor extends Cursor<DialBgModel> {
    private final static DialBgModel_.DialBgModelIdGetter ID_GETTER
            = DialBgModel_.__ID_GETTER;
    private final static int __ID_mac = DialBgModel_.mac.id;
    private final static int __ID_path = DialBgModel_.path.id;
    private final static int __ID_isSelect = DialBgModel_.isSelect.id;

    public DialBgModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DialBgModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DialBgModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DialBgModel entity) {
        String mac = entity.getMac();
        // Passing ID 0 for a null string leaves that property out of the stored record.
        int __id1 = mac != null ? __ID_mac : 0;

        String path = entity.getPath();
        int __id2 = path != null ? __ID_path : 0;

        // Flag 3 means this single call is both the first and the complete part of the put. mac
        // and path take the first two string slots and isSelect the first long slot as 1 or 0, and
        // every other slot is switched off with ID 0. An entity ID of 0 makes the store assign
        // one.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, mac,
                __id2, path,
                0, null, 0, null,
                __ID_isSelect, entity.isSelect() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0);
        // Keeps the resulting ID on the object so a later put updates the record rather than
        // inserting a new one.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<DialBgModel> {
        public Cursor<DialBgModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DialBgModelCursor(tx, cursor, boxStore);
        }
    }
}
