/*
 * Writes ServiceCacheModel objects into the store through ObjectBox's cursor. put() reads the
 * entity's id and its two text fields, passes them in one collect call, then stores the returned
 * id back on the object. Factory lets the library create this cursor.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.ServiceCacheModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ServiceCacheModel".
 */
public final class ServiceCacheModelCursor extends Cursor<ServiceCacheModel> {

    private static final ServiceCacheModel_.ServiceCacheModelIdGetter ID_GETTER = ServiceCacheModel_.__ID_GETTER;


    /**
     * The property ids are read once from ServiceCacheModel_ rather than on every put().
     */
    private final static int __ID_url = ServiceCacheModel_.url.id;
    private final static int __ID_jsonStr = ServiceCacheModel_.jsonStr.id;

    public ServiceCacheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ServiceCacheModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ServiceCacheModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(ServiceCacheModel entity) {
        String url = entity.getUrl();
        // A null field gets property id 0, so its slot in the collect call is skipped.
        int __id2 = url != null ? __ID_url : 0;
        String jsonStr = entity.getJsonStr();
        int __id3 = jsonStr != null ? __ID_jsonStr : 0;

        // Only the first two string slots carry data; every other slot gets id 0 and a
        // placeholder. An entity id of 0 yields a newly assigned id.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, url, __id3, jsonStr, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes a later put() of the same object update its row instead of
        // adding another.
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
