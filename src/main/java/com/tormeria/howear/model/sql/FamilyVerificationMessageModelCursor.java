/*
 * Writes FamilyVerificationMessageModel objects to ObjectBox. The entity has six string
 * properties, and each native collect call has room for at most four, so put splits the record. A
 * first call carries four strings, and a second call carries the other two plus messageCreateTime
 * and the entity ID. Both calls run in sequence on the same native cursor, and the record is
 * finished only when the second call completes it. Property IDs come from
 * FamilyVerificationMessageModel_, and the Factory creates this cursor for a transaction.
 */
package com.tormeria.howear.model.sql;

import com.tormeria.howear.model.entity.sql.FamilyVerificationMessageModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FamilyVerificationMessageModelCursor extends Cursor<FamilyVerificationMessageModel> {
    private final static FamilyVerificationMessageModel_.FamilyVerificationMessageModelIdGetter ID_GETTER
            = FamilyVerificationMessageModel_.__ID_GETTER;
    private final static int __ID_TAG = FamilyVerificationMessageModel_.TAG.id;
    private final static int __ID_fromUsername = FamilyVerificationMessageModel_.fromUsername.id;
    private final static int __ID_avatar = FamilyVerificationMessageModel_.avatar.id;
    private final static int __ID_nickName = FamilyVerificationMessageModel_.nickName.id;
    private final static int __ID_messageCreateTime = FamilyVerificationMessageModel_.messageCreateTime.id;
    private final static int __ID_content = FamilyVerificationMessageModel_.content.id;
    private final static int __ID_type = FamilyVerificationMessageModel_.type.id;

    public FamilyVerificationMessageModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FamilyVerificationMessageModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FamilyVerificationMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FamilyVerificationMessageModel entity) {
        String TAG = entity.getTAG();
        // Each null string goes in with ID 0 and is not stored.
        int __id1 = TAG != null ? __ID_TAG : 0;

        String fromUsername = entity.getFromUsername();
        int __id2 = fromUsername != null ? __ID_fromUsername : 0;

        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;

        String nickName = entity.getNickName();
        int __id4 = nickName != null ? __ID_nickName : 0;

        // Flag 1 opens a multi-part put; the key is passed as 0 here because the completing call
        // below supplies the entity ID.
        collect400000(cursor, 0, 1,
                __id1, TAG,
                __id2, fromUsername,
                __id3, avatar,
                __id4, nickName);

        String content = entity.getContent();
        int __id5 = content != null ? __ID_content : 0;

        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;

        // Flag 2 completes the put opened above, so this call must come after that one.
        // messageCreateTime fills the first long slot and every other numeric slot carries ID 0.
        // An entity ID of 0 lets the store assign a new one.
        long id = collect313311(cursor, entity.getId(), 2,
                __id5, content,
                __id6, type,
                0, null, 0, null,
                __ID_messageCreateTime, entity.getMessageCreateTime(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0f,
                0, 0);
        // Keeps the assigned ID on the object so a second put updates the same record.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<FamilyVerificationMessageModel> {
        public Cursor<FamilyVerificationMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FamilyVerificationMessageModelCursor(tx, cursor, boxStore);
        }
    }
}
