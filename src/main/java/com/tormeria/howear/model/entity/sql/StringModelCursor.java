/*
 * Writes StringModel objects, made of three strings TAG, key and value, into ObjectBox with one
 * collect call per put. It reads the property ids from StringModel_ and sets the returned key on
 * the object.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class StringModelCursor extends Cursor<StringModel> {
  private static final StringModel_.StringModelIdGetter ID_GETTER = StringModel_.__ID_GETTER;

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

  @Override
  public final long put(StringModel entity) {
    String TAG = entity.getTAG();
    // Each null string gets property id 0, so collect313311 leaves it unwritten; this holds for
    // key and value below too.
    int __id2 = TAG != null ? __ID_TAG : 0;
    String key = entity.getKey();
    int __id3 = key != null ? __ID_key : 0;
    String value = entity.getValue();
    int __id4 = value != null ? __ID_value : 0;

    // TAG, key and value fill all three string slots, and the numeric slots are zeroed. Flags 3
    // sends the whole object at once, and an id of 0 gets a new key.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, TAG, __id3, key, __id4, value, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Records the key so that later puts of this object update it.
    entity.setId(__assignedId);

    return __assignedId;
  }

  static final class Factory implements CursorFactory<StringModel> {
    @Override
    public Cursor<StringModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new StringModelCursor(tx, cursor, boxStore);
    }
  }
}
