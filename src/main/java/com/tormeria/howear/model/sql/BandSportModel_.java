/*
 * Describes the BandSportModel entity to ObjectBox: its names, entity id, ten properties, id
 * property, id getter and the factory for BandSportModelCursor. Each EntityInfo method returns one
 * of the static constants. Every property id is its position plus one, from id at 1 to
 * isUpToService at 10. BandSportModelCursor.Flags repeats these ids, so a change here must be made
 * there too.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.BandSportModel;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BandSportModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BandSportModel_ implements EntityInfo<BandSportModel> {

    public static final String __DB_NAME = "BandSportModel";
    /**
     * Entity id 23 identifies this entity within the store model, separately from its name.
     */
    public static final int __ENTITY_ID = 23;
    public static final String __ENTITY_NAME = "BandSportModel";
    public static final Class<BandSportModel> __ENTITY_CLASS = BandSportModel.class;
    public static final CursorFactory<BandSportModel> __CURSOR_FACTORY = new BandSportModelCursor.Factory();

    /**
     * BandSportModelCursor reads this through its ID_GETTER field.
     */
    static final BandSportModelIdGetter __ID_GETTER = new BandSportModelIdGetter();

    /**
     * Static fields initialize in textual order. This must stay above the Property fields that
     * take it as their entity.
     */
    public static final BandSportModel_ __INSTANCE = new BandSportModel_();

    /**
     * Only id passes true to mark itself as the id property, along with its database name.
     */
    public static final Property<BandSportModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public static final Property<BandSportModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<BandSportModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    public static final Property<BandSportModel> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");
    /**
     * timestamp is the only long property besides id, and distance is the only float. This is why
     * the cursor places them in a long slot and the float slot.
     */
    public static final Property<BandSportModel> timestamp = new Property<>(__INSTANCE, 4, 5, long.class,
            "timestamp");
    public static final Property<BandSportModel> exerciseTimeSecond = new Property<>(__INSTANCE, 5, 6, int.class,
            "exerciseTimeSecond");
    public static final Property<BandSportModel> step = new Property<>(__INSTANCE, 6, 7, int.class, "step");
    public static final Property<BandSportModel> kcal = new Property<>(__INSTANCE, 7, 8, int.class, "kcal");
    public static final Property<BandSportModel> distance = new Property<>(__INSTANCE, 8, 9, float.class,
            "distance");
    public static final Property<BandSportModel> isUpToService = new Property<>(__INSTANCE, 9, 10, boolean.class,
            "isUpToService");

    /**
     * Order matches the position argument, 0 through 9. The unchecked warning comes from building
     * a generic array.
     */
    @SuppressWarnings("unchecked")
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

    @Override
    public Class<BandSportModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<BandSportModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BandSportModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BandSportModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BandSportModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the id held on the entity, which is 0 until the first put assigns one.
     */
    static final class BandSportModelIdGetter implements IdGetter<BandSportModel> {
        @Override
        public long getId(BandSportModel object) {
            return object.getId();
        }
    }
}
