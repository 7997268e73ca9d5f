/*
 * Writes ServiceCacheModel objects, a url string and a jsonStr string, into ObjectBox with one
 * native collect call and then stores the assigned key on the object. Factory builds the cursor
 * for each transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ServiceCacheModelCursor extends Cursor<ServiceCacheModel> {
  private static final ServiceCacheModel_.ServiceCacheModelIdGetter ID_GETTER = ServiceCacheModel_.__ID_GETTER;

  private static final int __ID_url = ServiceCacheModel_.url.id;

  private static final int __ID_jsonStr = ServiceCacheModel_.jsonStr.id;

  public ServiceCacheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ServiceCacheModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ServiceCacheModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(ServiceCacheModel entity) {
    String url = entity.getUrl();
    // Property id 0 tells collect313311 to skip a null string; the same holds for jsonStr below.
    int __id2 = url != null ? __ID_url : 0;
    String jsonStr = entity.getJsonStr();
    int __id3 = jsonStr != null ? __ID_jsonStr : 0;

    // The two strings fill the first two string slots, and every numeric slot gets id 0. Flags 3
    // writes the object in a single call, and an id of 0 makes the store assign a new key.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, url, __id3, jsonStr, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Without this step, a second put of the same object would insert a new row.
    entity.setId(__assignedId);

    return __assignedId;
  }

  static final class Factory implements CursorFactory<ServiceCacheModel> {
    @Override
    public Cursor<ServiceCacheModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ServiceCacheModelCursor(tx, cursor, boxStore);
    }
  }
}
