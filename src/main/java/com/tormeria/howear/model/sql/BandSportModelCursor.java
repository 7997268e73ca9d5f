/*
 * Writes BandSportModel records into an ObjectBox store with a single native call. The record has
 * only two strings and eight numeric values, so one call is enough. That call carries both
 * PUT_FLAG_FIRST and PUT_FLAG_COMPLETE and returns the id, which put sets back on the entity. The
 * ids in Flags must match the property ids declared in BandSportModel_.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.BandSportModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandSportModelCursor extends Cursor<BandSportModel> {
    @Override
    public final long getId(BandSportModel entity) {
        return ID_GETTER.getId(entity);
    }

    /** Property ids, used to mark which values a put carries. */
    private static final class Flags {
        static final int __ID_TAG = 2;

        static final int __ID_mac = 3;

        static final int __ID_type = 4;

        static final int __ID_timestamp = 5;

        static final int __ID_exerciseTimeSecond = 6;

        static final int __ID_step = 7;

        static final int __ID_kcal = 8;

        static final int __ID_distance = 9;

        static final int __ID_isUpToService = 10;
    }


    @Override
    public final long put(BandSportModel entity) {
        String TAG = entity.getTAG();
        // A null TAG or mac gets id 0, so that slot is not written.
        int __id2 = TAG != null ? Flags.__ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? Flags.__ID_mac : 0;

        // Values fill slots by width. timestamp, type and exerciseTimeSecond go in the long slots.
        // step, kcal and isUpToService (as 1 or 0) go in the int slots. distance takes the float
        // slot. The two unused string slots and the double slot are padded with id 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, TAG,
                __id3, mac,
                0, null,
                0, null,
                Flags.__ID_timestamp, entity.getTimestamp(),
                Flags.__ID_type, entity.getType(),
                Flags.__ID_exerciseTimeSecond, entity.getExerciseTimeSecond(),
                Flags.__ID_step, entity.getStep(),
                Flags.__ID_kcal, entity.getKcal(),
                Flags.__ID_isUpToService, entity.isUpToService() ? 1 : 0,
                Flags.__ID_distance, entity.getDistance(),
                0, 0.0);

        // Storing the assigned id makes later puts of this object target the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }
    private static final BandSportModel_.BandSportModelIdGetter ID_GETTER = BandSportModel_.__ID_GETTER;


    public BandSportModelCursor(Transaction tx, long cursor, BoxStore box) {
        super(tx, cursor, BandSportModel_.__INSTANCE, box);
    }


    static final class Factory implements CursorFactory<BandSportModel> {
        @Override
        public Cursor<BandSportModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BandSportModelCursor(tx, cursor, boxStore);
        }
    }
}
