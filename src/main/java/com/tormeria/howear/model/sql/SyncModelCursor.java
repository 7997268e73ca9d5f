/*
 * Writes SyncModel objects into an ObjectBox store. put sends the type string, or marks it absent
 * with id 0 when it is null, together with the timestamp and the entity id in a single collect
 * call. It then stores the returned id back on the entity. The nested Factory is the cursor
 * factory that SyncModel_ exposes.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.SyncModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SyncModelCursor extends Cursor<SyncModel> {
    /**
     * Shared with SyncModel_, so both read ids through SyncModel.getId().
     */
    private static final SyncModel_.SyncModelIdGetter ID_GETTER = SyncModel_.__ID_GETTER;


    /**
     * Property ids are copied once from SyncModel_ instead of being read on each put.
     */
    private static final int __ID_type = SyncModel_.type.id;
    private static final int __ID_timestamp = SyncModel_.timestamp.id;

    public SyncModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SyncModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SyncModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SyncModel entity) {
        String type = entity.getType();
        // A null type is paired with id 0, which marks the slot as unused, so nothing is stored
        // for it.
        int __id1 = type != null ? __ID_type : 0;

        // type fills the first string slot, and timestamp goes into a later numeric slot under
        // __ID_timestamp. Because a long cannot be null, timestamp is always sent, even when it is
        // 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, type, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back means a later put of the same object updates that record
        // instead of adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<SyncModel> {
        @Override
        public Cursor<SyncModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SyncModelCursor(tx, cursor, boxStore);
        }
    }
}
