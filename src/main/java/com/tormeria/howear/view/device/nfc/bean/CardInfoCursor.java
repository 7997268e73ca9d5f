/*
 * Writes CardInfo objects into the ObjectBox store. The nested Factory lets the store build one
 * cursor per transaction, and put maps each field to its property id taken from CardInfo_, passes
 * them to the native collect call, and copies the returned id back into the entity.
 */
package com.tormeria.howear.view.device.nfc.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "CardInfo".
 */
public final class CardInfoCursor extends Cursor<CardInfo> {

    static final class Factory implements CursorFactory<CardInfo> {
        @Override
        public Cursor<CardInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CardInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Property ids are cached from CardInfo_ when the class loads: cardName is 2, bgID is 3 and
     * NFCCardUID is 4.
     */
    private static final CardInfo_.CardInfoIdGetter ID_GETTER = CardInfo_.__ID_GETTER;

    private static final int __ID_cardName = CardInfo_.cardName.id;
    private static final int __ID_bgID = CardInfo_.bgID.id;
    private static final int __ID_NFCCardUID = CardInfo_.NFCCardUID.id;

    public CardInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CardInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CardInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and also fills a new ID value if the Entity had an unset ID property (0 or null).
     *
     * @return ID of the inserted entity
     */
    @Override
    public final long put(CardInfo entity) {
        Long id = entity.getId();
        String cardName = entity.getCardName();
        // A property id of 0 marks the slot as unused, so a null cardName or NFCCardUID is not
        // written.
        int __id3 = cardName != null ? __ID_cardName : 0;
        String NFCCardUID = entity.getNFCCardUID();
        int __id4 = NFCCardUID != null ? __ID_NFCCardUID : 0;

        // Example: for a new card whose id is null, 0 is passed. The store assigns a fresh id, and
        // setId stores it in the entity so that later puts update the same record.
        long __assignedId = collect313311(cursor, id != null ? id : 0, 3, __id3, cardName, __id4, NFCCardUID, 0, null, 0, null, __ID_bgID, entity.getBgID(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
