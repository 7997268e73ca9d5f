/*
 * Wraps one MsgEntity payload, given at construction or swapped later by a setter that returns
 * this for chaining.
 */
package com.dravavio.qiwu.bean.skillbean;

public class ChatBaseEntity {
    MsgEntity payload;

    public ChatBaseEntity(MsgEntity payload) {
        this.payload = payload;
    }

    public MsgEntity getPayload() {
        return payload;
    }

    public ChatBaseEntity setPayload(MsgEntity payload) {
        this.payload = payload;
        return this;
    }
}
