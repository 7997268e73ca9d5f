/*
 * Writes DialBgModel objects (mac, path, isSelect) into the ObjectBox store within one
 * transaction, using a single collect call per put. The Factory makes one cursor per transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DialBgModel". Fast DB access for a specific DB transaction.
 */
public final class DialBgModelCursor extends Cursor<DialBgModel> {

    private final static DialBgModel_.DialBgModelIdGetter ID_GETTER = DialBgModel_.__ID_GETTER;
    private final static int __ID_mac = DialBgModel_.mac.id;
    private final static int __ID_path = DialBgModel_.path.id;
    private final static int __ID_isSelect = DialBgModel_.isSelect.id;


    public DialBgModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
                super(tx, rawCursor, DialBgModel_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(DialBgModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DialBgModel entity) {
                                String mac = entity.getMac();
        // A null mac or path gets property id 0, so the collect call skips it.
        int __id1 = mac != null ? __ID_mac : 0;
                                                                                            String path = entity.getPath();
        int __id2 = path != null ? __ID_path : 0;

                        // All three fields fit in one call, so flag 3 marks it as both first and
                        // last. An entity id of 0 gets a new id, isSelect is stored as 1 or 0, and
                        // every other slot is 0.
                        long id = collect313311(cursor, entity.getId(), 3,
                __id1, mac, __id2, path, 0, null, 0, null,
                __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeping the assigned id means the next put of this object updates the same row.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DialBgModel> {
        @Override
        public Cursor<DialBgModel> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new DialBgModelCursor(tx, rawCursor, boxStore);
        }
    }
}
