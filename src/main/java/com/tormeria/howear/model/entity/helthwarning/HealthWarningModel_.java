/*
 * Describes the HealthWarningModel entity to ObjectBox: its names, its entity id, fourteen
 * Property objects with their ordinals and property ids, which of them is the id, how to read an
 * id, and how to create a cursor. The store reaches all of this through the EntityInfo getters,
 * which only return the static constants. HealthWarningModelCursor reads the property ids straight
 * from the Property fields.
 */
package com.tormeria.howear.model.entity.helthwarning;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "HealthWarningModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class HealthWarningModel_ implements EntityInfo<HealthWarningModel> {

    /**
     * __ENTITY_NAME and __DB_NAME hold the same text; getEntityName and getDbName return them
     * respectively.
     */
    public static final String __ENTITY_NAME = "HealthWarningModel";

    public static final String __DB_NAME = "HealthWarningModel";

    /**
     * Returned by getEntityId; it identifies this entity within the store's model, so it must stay
     * unique among the model's entities.
     */
    public static final int __ENTITY_ID = 28;

    public static final Class<HealthWarningModel> __ENTITY_CLASS = HealthWarningModel.class;

    public static final CursorFactory<HealthWarningModel> __CURSOR_FACTORY = new HealthWarningModelCursor.Factory();

    static final HealthWarningModelIdGetter __ID_GETTER = new HealthWarningModelIdGetter();

    /**
     * Declared ahead of the Property constants because each of them receives it as its owner.
     * Static fields initialise top to bottom, so moving it lower would build them with a null
     * owner. In each Property constructor the second argument is the ordinal and the third the
     * property id, which is one more than the ordinal here (userId is 13 and 14). Then come the
     * Java type and the field name, and for id alone the id flag and database name.
     */
    public final static HealthWarningModel_ __INSTANCE = new HealthWarningModel_();

    /**
     * see {@link HealthWarningModel#getId()}
     */
    public final static Property<HealthWarningModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * see {@link HealthWarningModel#getTAG()}
     */
    public final static Property<HealthWarningModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * see {@link HealthWarningModel#getAppTime()}
     */
    public final static Property<HealthWarningModel> appTime = new Property<>(__INSTANCE, 2, 3, long.class, "appTime");

    /**
     * see {@link HealthWarningModel#getContactNumber()}
     */
    public final static Property<HealthWarningModel> contactNumber = new Property<>(__INSTANCE, 3, 4, String.class, "contactNumber");

    /**
     * see {@link HealthWarningModel#getContactType()}
     */
    public final static Property<HealthWarningModel> contactType = new Property<>(__INSTANCE, 4, 5, String.class, "contactType");

    /**
     * see {@link HealthWarningModel#getDays()}
     */
    public final static Property<HealthWarningModel> days = new Property<>(__INSTANCE, 5, 6, int.class, "days");

    /**
     * see {@link HealthWarningModel#getLeftBuyTimes()}
     */
    public final static Property<HealthWarningModel> leftBuyTimes = new Property<>(__INSTANCE, 6, 7, int.class, "leftBuyTimes");

    /**
     * see {@link HealthWarningModel#getLeftFreeTimes()}
     */
    public final static Property<HealthWarningModel> leftFreeTimes = new Property<>(__INSTANCE, 7, 8, int.class, "leftFreeTimes");

    /**
     * see {@link HealthWarningModel#getState()}
     */
    public final static Property<HealthWarningModel> state = new Property<>(__INSTANCE, 8, 9, int.class, "state");

    /**
     * see {@link HealthWarningModel#getUsedBuyTimes()}
     */
    public final static Property<HealthWarningModel> usedBuyTimes = new Property<>(__INSTANCE, 9, 10, int.class, "usedBuyTimes");

    /**
     * see {@link HealthWarningModel#getUsedFreeTimes()}
     */
    public final static Property<HealthWarningModel> usedFreeTimes = new Property<>(__INSTANCE, 10, 11, int.class, "usedFreeTimes");

    /**
     * see {@link HealthWarningModel#getUserBuyTimes()}
     */
    public final static Property<HealthWarningModel> userBuyTimes = new Property<>(__INSTANCE, 11, 12, int.class, "userBuyTimes");

    /**
     * see {@link HealthWarningModel#getUserFreeTimes()}
     */
    public final static Property<HealthWarningModel> userFreeTimes = new Property<>(__INSTANCE, 12, 13, int.class, "userFreeTimes");

    /**
     * see {@link HealthWarningModel#getUserId()}
     */
    public final static Property<HealthWarningModel> userId = new Property<>(__INSTANCE, 13, 14, int.class, "userId");

    /**
     * Order follows the ordinals 0 to 13, so index i holds the property with ordinal i; keep the
     * two in step when adding a field. getAllProperties hands out this same array instance.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HealthWarningModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            appTime,
            contactNumber,
            contactType,
            days,
            leftBuyTimes,
            leftFreeTimes,
            state,
            usedBuyTimes,
            usedFreeTimes,
            userBuyTimes,
            userFreeTimes,
            userId
    };

    /**
     * Points at the only Property built with the id flag set; getIdProperty returns it.
     */
    public final static Property<HealthWarningModel> __ID_PROPERTY = id;

    @Override
    public Class<HealthWarningModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<HealthWarningModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HealthWarningModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<HealthWarningModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<HealthWarningModel> getCursorFactory() {
        return __CURSOR_FACTORY;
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
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Reads the id through the entity's getter, so it returns whatever setId last stored, or 0 on
     * a fresh object.
     */
    static final class HealthWarningModelIdGetter implements IdGetter<HealthWarningModel> {
        @Override
        public long getId(HealthWarningModel object) {
            return object.getId();
        }
    }

}
