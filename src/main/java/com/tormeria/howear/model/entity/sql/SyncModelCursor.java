/*
 * Writes SyncModel objects, a type string and a long timestamp, into ObjectBox with one collect
 * call and then sets the returned key on the object. Factory builds the cursor for each
 * transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SyncModelCursor extends Cursor<SyncModel> {
  private static final SyncModel_.SyncModelIdGetter ID_GETTER = SyncModel_.__ID_GETTER;

  private static final int __ID_type = SyncModel_.type.id;

  private static final int __ID_timestamp = SyncModel_.timestamp.id;

  public SyncModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SyncModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(SyncModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(SyncModel entity) {
    String type = entity.getType();
    // A null type sends property id 0, so no string is written for it.
    int __id2 = type != null ? __ID_type : 0;

    // timestamp uses the first long slot, and the other slots are zeroed. Flags 3 writes
    // everything in one call, and an id of 0 makes the store assign a key, which the next line
    // stores on the entity.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, type, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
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
