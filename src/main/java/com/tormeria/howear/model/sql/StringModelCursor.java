/*
 * Writes StringModel objects into an ObjectBox store. put reads the TAG, key and value strings
 * from the entity and pairs each null one with property id 0 so that it is left out. It then
 * passes them, together with the entity's id, to a single collect call, and writes the returned id
 * back into the entity. The nested Factory is the cursor factory that StringModel_ exposes.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.StringModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StringModelCursor extends Cursor<StringModel> {
    /**
     * Shared with StringModel_, so both classes read ids the same way, through
     * StringModel.getId().
     */
    private static final StringModel_.StringModelIdGetter ID_GETTER = StringModel_.__ID_GETTER;


    /**
     * Property ids are copied once from StringModel_, so put does not look them up on every call.
     */
    private static final int __ID_TAG = StringModel_.TAG.id;
    private static final int __ID_key = StringModel_.key.id;
    private static final int __ID_value = StringModel_.value.id;

    public StringModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StringModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StringModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(StringModel entity) {
        String TAG = entity.getTAG();
        // A null string is paired with id 0, the same marker the call below uses for its unused
        // slots, so a null TAG is not stored.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String key = entity.getKey();
        int __id2 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id3 = value != null ? __ID_value : 0;

        // One call carries all three strings and the id; the rest of the arguments are zero or
        // null because this entity has no other fields. For example, with key null and value set,
        // the key pair becomes 0, null while the value pair is __ID_value, value.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, TAG, __id2, key, __id3, value, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // An entity put with id 0 gets its newly assigned id here, so a second put of the same
        // object updates that record instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Exposed as StringModel_.__CURSOR_FACTORY; it wraps each transaction and cursor handle it is
     * given in a new StringModelCursor.
     */
    static final class Factory implements CursorFactory<StringModel> {
        @Override
        public Cursor<StringModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StringModelCursor(tx, cursor, boxStore);
        }
    }
}
