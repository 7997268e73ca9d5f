/*
 * Writes FamilyVerificationMessageModel objects into the ObjectBox store within one transaction.
 * put reads six string fields and the message time through getters and splits them over two
 * collect calls that build one row. It then writes the stored id back and returns it. The Factory
 * creates a cursor per transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "FamilyVerificationMessageModel". Fast DB access for a specific DB transaction.
 */
public final class FamilyVerificationMessageModelCursor extends Cursor<FamilyVerificationMessageModel> {

    /**
     * Property ids are copied once from FamilyVerificationMessageModel_ at class load.
     */
    private final static FamilyVerificationMessageModel_.FamilyVerificationMessageModelIdGetter ID_GETTER = FamilyVerificationMessageModel_.__ID_GETTER;
    private final static int __ID_TAG = FamilyVerificationMessageModel_.TAG.id;
    private final static int __ID_fromUsername = FamilyVerificationMessageModel_.fromUsername.id;
    private final static int __ID_avatar = FamilyVerificationMessageModel_.avatar.id;
    private final static int __ID_nickName = FamilyVerificationMessageModel_.nickName.id;
    private final static int __ID_messageCreateTime = FamilyVerificationMessageModel_.messageCreateTime.id;
    private final static int __ID_content = FamilyVerificationMessageModel_.content.id;
    private final static int __ID_type = FamilyVerificationMessageModel_.type.id;


    public FamilyVerificationMessageModelCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
                super(tx, rawCursor, FamilyVerificationMessageModel_.__INSTANCE, boxStore);

    }

    @Override
    public final long getId(FamilyVerificationMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(FamilyVerificationMessageModel entity) {
                                String TAG = entity.getTAG();
        // Each null string gets property id 0, so the collect call skips it instead of storing a
        // value.
        int __id1 = TAG != null ? __ID_TAG : 0;
                                        String fromUsername = entity.getFromUsername();
        int __id2 = fromUsername != null ? __ID_fromUsername : 0;
                                        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;
                                        String nickName = entity.getNickName();
        int __id4 = nickName != null ? __ID_nickName : 0;

                // Flag 1 opens the row with the first four strings; no entity id is passed yet.
                collect400000(cursor, 0, 1,
                __id1, TAG, __id2, fromUsername, __id3, avatar, __id4, nickName);

                                                    String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;
                                        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;

                        // Flag 2 closes the row. It passes the entity id (0 means the store
                        // assigns a new one), content and type, and messageCreateTime in the first
                        // long slot. The remaining slots are 0.
                        long id = collect313311(cursor, entity.getId(), 2,
                __id6, content, __id7, type, 0, null, 0, null,
                __ID_messageCreateTime, entity.getMessageCreateTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a second put of this object update the same row rather than
        // insert a new one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<FamilyVerificationMessageModel> {
        @Override
        public Cursor<FamilyVerificationMessageModel> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new FamilyVerificationMessageModelCursor(tx, rawCursor, boxStore);
        }
    }
}
