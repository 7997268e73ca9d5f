package com.tormeria.howear.view.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tormeria.common.network.entity.opts.MessageEntity;

/**
 * One row of the message center: the message and its row type (1 text only, 2 with a picture).
 */
public class MsgMultipleItem implements MultiItemEntity {

    private final int itemType;
    private final MessageEntity entity;

    public MsgMultipleItem(int itemType, MessageEntity entity) {
        this.itemType = itemType;
        this.entity = entity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MessageEntity getEntity() {
        return entity;
    }
}
