/*
 * Describes the BandSportModel entity to ObjectBox: the entity id and name, one Property per
 * stored field, the id getter, and the cursor factory that BandSportModelCursor is built from.
 * Everything is created once in static fields, and the EntityInfo getters hand those same objects
 * back.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BandSportModel_ implements EntityInfo<BandSportModel> {

    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "BandSportModel";
    public static final String __DB_NAME = "BandSportModel";
    public static final Class<BandSportModel> __ENTITY_CLASS = BandSportModel.class;
    public static final CursorFactory<BandSportModel> __CURSOR_FACTORY = new BandSportModelCursor.Factory();
    static final BandSportModelIdGetter __ID_GETTER = new BandSportModelIdGetter();
    /**
     * __INSTANCE must stay declared before the Property fields, because static initialisers run
     * top to bottom and a property built earlier would capture null as its entity.
     */
    public static final BandSportModel_ __INSTANCE = new BandSportModel_();

    /**
     * The Property arguments are ordinal, property id, Java type, name, a key flag and the stored
     * name. Ordinals run 0 to 9 and ids run 1 to 10, so the cursor's use of 0 for an unused slot
     * never collides with a real property.
     */
    public static final Property<BandSportModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public static final Property<BandSportModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<BandSportModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    public static final Property<BandSportModel> type = new Property<>(__INSTANCE, 3, 4, Integer.TYPE, "type");
    public static final Property<BandSportModel> timestamp = new Property<>(__INSTANCE, 4, 5, Long.TYPE, "timestamp");
    public static final Property<BandSportModel> exerciseTimeSecond = new Property<>(__INSTANCE, 5, 6, Integer.TYPE, "exerciseTimeSecond");
    public static final Property<BandSportModel> step = new Property<>(__INSTANCE, 6, 7, Integer.TYPE, "step");
    public static final Property<BandSportModel> kcal = new Property<>(__INSTANCE, 7, 8, Integer.TYPE, "kcal");
    public static final Property<BandSportModel> distance = new Property<>(__INSTANCE, 8, 9, Float.TYPE, "distance");
    public static final Property<BandSportModel> isUpToService = new Property<>(__INSTANCE, 9, 10, Boolean.TYPE, "isUpToService");


    /**
     * Kept in ordinal order, so index i holds the property whose ordinal is i.
     */
    public static final Property<BandSportModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            type,
            timestamp,
            exerciseTimeSecond,
            step,
            kcal,
            distance,
            isUpToService
    };
    public static final Property<BandSportModel> __ID_PROPERTY = id;

    static final class BandSportModelIdGetter implements IdGetter<BandSportModel> {
        public long getId(BandSportModel entity) {
            return entity.getId();
        }
    }

    public Class<BandSportModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        // Same literal as __ENTITY_NAME and __DB_NAME; a rename must change all of them together.
        return "BandSportModel";
    }

    public int getEntityId() {
        // Repeats __ENTITY_ID rather than reading it, so the two must be changed together.
        return 23;
    }

    public Property<BandSportModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<BandSportModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<BandSportModel> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<BandSportModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public String getDbName() {
        return "BandSportModel";
    }
}
