/*
 * Writes MessageAppModel objects through an ObjectBox cursor. put gathers the entity's four
 * strings and one int and passes them to the native cursor in two collect calls. It then writes
 * the returned id back onto the entity. Property ids are cached from MessageAppModel_ when the
 * class loads.
 */
package com.tormeria.howear.model.sql.Device;

import com.tormeria.howear.model.entity.sql.Device.MessageAppModel;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MessageAppModelCursor extends Cursor<MessageAppModel> {
    private static final MessageAppModel_.MessageAppModelIdGetter ID_GETTER = MessageAppModel_.__ID_GETTER;


    private final static int __ID_mac = MessageAppModel_.mac.id;
    private final static int __ID_appName = MessageAppModel_.appName.id;
    private final static int __ID_iconUrl = MessageAppModel_.iconUrl.id;
    private final static int __ID_messageId = MessageAppModel_.messageId.id;
    private final static int __ID_packageName = MessageAppModel_.packageName.id;



    public MessageAppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageAppModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MessageAppModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MessageAppModel entity) {
        String mac = entity.getMac();
        // A property id of 0 makes the collect call skip that slot, so a null string is left out
        // of the record rather than written.
        int __id1 = mac != null ? __ID_mac : 0;
        String appName = entity.getAppName();
        int __id2 = appName != null ? __ID_appName : 0;
        String iconUrl = entity.getIconUrl();
        int __id3 = iconUrl != null ? __ID_iconUrl : 0;
        String packageName = entity.getPackageName();
        int __id4 = packageName != null ? __ID_packageName : 0;

        // PUT_FLAG_FIRST opens the record with the four strings. The next call passes
        // PUT_FLAG_COMPLETE, adds messageId and ends the record.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, mac, __id2, appName, __id3, iconUrl, __id4, packageName);
        // Only the first numeric slot is used. The remaining id and value pairs are 0, which
        // leaves them empty.
        long insertedId = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_messageId, entity.getMessageId(), 0, 0, 0, 0, 0, 0);
        // Syncs the entity with the id the store returned, so passing it to put again targets this
        // record.
        entity.setId(insertedId);
        return insertedId;
    }
    static final class Factory implements CursorFactory<MessageAppModel> {
        @Override
        public Cursor<MessageAppModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageAppModelCursor(tx, cursor, boxStore);
        }
    }
}
