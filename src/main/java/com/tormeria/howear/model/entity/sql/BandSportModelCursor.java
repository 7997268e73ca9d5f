/*
 * Writes BandSportModel objects into an ObjectBox store. The constructor binds the native cursor
 * handle to the metadata in BandSportModel_, and getId reads the key through that class's id
 * getter. put packs every property into one native collect313311 call, then copies the returned
 * key back onto the object. The static property ids are read from BandSportModel_, so they always
 * match the ids declared there.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandSportModelCursor extends Cursor<BandSportModel> {
    private static final BandSportModel_.BandSportModelIdGetter ID_GETTER = BandSportModel_.__ID_GETTER;

    private static final int __ID_TAG = BandSportModel_.TAG.id;
    private static final int __ID_mac = BandSportModel_.mac.id;
    private static final int __ID_type = BandSportModel_.type.id;
    private static final int __ID_timestamp = BandSportModel_.timestamp.id;
    private static final int __ID_exerciseTimeSecond = BandSportModel_.exerciseTimeSecond.id;
    private static final int __ID_step = BandSportModel_.step.id;
    private static final int __ID_kcal = BandSportModel_.kcal.id;
    private static final int __ID_distance = BandSportModel_.distance.id;
    private static final int __ID_isUpToService = BandSportModel_.isUpToService.id;


    public BandSportModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BandSportModel_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BandSportModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BandSportModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which marks its slot as unused, so no value is written
        // for it; real property ids start at 1.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;
        // Arguments come in id/value pairs grouped by slot kind. The ints type and
        // exerciseTimeSecond sit in slots beside the long timestamp, the boolean is sent as 1 or
        // 0, and a pair with id 0 leaves its slot empty.
        long __id2 = collect313311(this.cursor, entity.getId(), 3, __id1, TAG, __id3, mac, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_type, entity.getType(), __ID_exerciseTimeSecond, entity.getExerciseTimeSecond(), __ID_step, entity.getStep(), __ID_kcal, entity.getKcal(), __ID_isUpToService, entity.isUpToService() ? 1 : 0, __ID_distance, entity.getDistance(), 0, (double) 0);
        // A key of 0 on the way in lets the store assign a new one, so writing it back makes later
        // puts of this object update it.
        entity.setId(__id2);
        return __id2;
    }

    static final class Factory implements CursorFactory<BandSportModel> {
        public Cursor<BandSportModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BandSportModelCursor(tx, cursor, boxStore);
        }
    }
}
