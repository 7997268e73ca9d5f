/*
 * Writes HealthWarningModel objects into an ObjectBox store. The property ids are read once from
 * HealthWarningModel_ into static fields. put packs every field into two native collect calls and
 * stores the resulting id back on the entity. Factory lets the store build a cursor for a given
 * transaction and native cursor handle.
 */
package com.tormeria.howear.model.entity.helthwarning;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "HealthWarningModel".
 */
public final class HealthWarningModelCursor extends Cursor<HealthWarningModel> {
    private final static HealthWarningModel_.HealthWarningModelIdGetter ID_GETTER = HealthWarningModel_.__ID_GETTER;


    /**
     * Each constant copies a property id from HealthWarningModel_, so the two classes must agree
     * whenever a property is renumbered.
     */
    private final static int __ID_TAG = HealthWarningModel_.TAG.id;
    private final static int __ID_appTime = HealthWarningModel_.appTime.id;
    private final static int __ID_contactNumber = HealthWarningModel_.contactNumber.id;
    private final static int __ID_contactType = HealthWarningModel_.contactType.id;
    private final static int __ID_days = HealthWarningModel_.days.id;
    private final static int __ID_leftBuyTimes = HealthWarningModel_.leftBuyTimes.id;
    private final static int __ID_leftFreeTimes = HealthWarningModel_.leftFreeTimes.id;
    private final static int __ID_state = HealthWarningModel_.state.id;
    private final static int __ID_usedBuyTimes = HealthWarningModel_.usedBuyTimes.id;
    private final static int __ID_usedFreeTimes = HealthWarningModel_.usedFreeTimes.id;
    private final static int __ID_userBuyTimes = HealthWarningModel_.userBuyTimes.id;
    private final static int __ID_userFreeTimes = HealthWarningModel_.userFreeTimes.id;
    private final static int __ID_userId = HealthWarningModel_.userId.id;

    public HealthWarningModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HealthWarningModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HealthWarningModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HealthWarningModel entity) {
        String TAG = entity.getTAG();
        // __id1 is 0 when TAG is null, and a property id of 0 makes the collect call skip that
        // slot, so a null string is left absent rather than written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String contactNumber = entity.getContactNumber();
        int __id4 = contactNumber != null ? __ID_contactNumber : 0;
        String contactType = entity.getContactType();
        int __id5 = contactType != null ? __ID_contactType : 0;

        // First half of the write (PUT_FLAG_FIRST): the three strings, then 0/null for an unused
        // byte-array slot, six numeric fields, and zeros for the unused float and double slots.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, TAG, __id4, contactNumber, __id5, contactType,
                0, null, __ID_appTime, entity.getAppTime(), __ID_days, entity.getDays(), __ID_leftBuyTimes, entity.getLeftBuyTimes(),
                __ID_leftFreeTimes, entity.getLeftFreeTimes(),__ID_state, entity.getState(),__ID_usedBuyTimes, entity.getUsedBuyTimes(),
                0, 0, 0, 0);
        // Finishes the write (PUT_FLAG_COMPLETE) with the last four ints and the entity's current
        // id. An id of 0 makes the store assign a new one, and writing it back through setId makes
        // a later put of the same object update that record.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,__ID_usedFreeTimes, entity.getUsedFreeTimes(),__ID_userBuyTimes, entity.getUserBuyTimes(),
                __ID_userFreeTimes, entity.getUserFreeTimes(), __ID_userId,entity.getUserId());
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<HealthWarningModel> {
        @Override
        public Cursor<HealthWarningModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HealthWarningModelCursor(tx, cursor, boxStore);
        }
    }
}
