/*
 * Describes the CardInfo entity to ObjectBox: its name, entity id 30, Java class, cursor factory,
 * id getter and one Property per persisted field. Each EntityInfo method returns one of these
 * static constants. CardInfoCursor reads the property ids and the id getter from here, so the two
 * classes must agree on them. The Property constants are also the handles used to build queries on
 * CardInfo.
 */
package com.tormeria.howear.view.device.nfc.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CardInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CardInfo_ implements EntityInfo<CardInfo> {
    // Leading underscores for static constants to avoid clashes with property names

    public static final String __ENTITY_NAME = "CardInfo";

    public static final String __DB_NAME = "CardInfo";

    public static final int __ENTITY_ID = 30;

    public static final Class<CardInfo> __ENTITY_CLASS = CardInfo.class;

    /**
     * Created during static initialisation; CardInfoCursor in turn reads __ID_GETTER and the
     * property ids from this class.
     */
    public static final CursorFactory<CardInfo> __CURSOR_FACTORY = new CardInfoCursor.Factory();

    static final CardInfoIdGetter __ID_GETTER = new CardInfoIdGetter();

    public final static CardInfo_ __INSTANCE = new CardInfo_();

    /**
     * Arguments are entity, ordinal, property id, type and Java name, then, for the id only, the
     * id flag and the DB name. Ordinals run 0 to 3 in array order, and ids 1 to 4 are the values
     * the cursor writes.
     */
    public static final Property<CardInfo> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public static final Property<CardInfo> cardName = new Property<>(__INSTANCE, 1, 2, String.class, "cardName");
    public static final Property<CardInfo> bgID = new Property<>(__INSTANCE, 2, 3, Integer.TYPE, "bgID");
    public static final Property<CardInfo> NFCCardUID = new Property<>(__INSTANCE, 3, 4, String.class, "NFCCardUID");

    /**
     * The order here matches the ordinals given to each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CardInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            cardName,
            bgID,
            NFCCardUID
    };

    public static final Property<CardInfo> __ID_PROPERTY = id;

    /**
     * Turns a null id into 0, the value the store treats as not yet assigned.
     */
    static final class CardInfoIdGetter implements IdGetter<CardInfo> {

        @Override
        public long getId(CardInfo object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

    @Override
    public Property<CardInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override
    public Property<CardInfo> getIdProperty() {
        return __ID_PROPERTY;
    }


    @Override
    public IdGetter<CardInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CardInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CardInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

}
