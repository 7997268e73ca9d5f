/*
 * Holds one chat line (a message plus a speaker code from ChatType) and keeps a one-slot shared
 * pool. obtain hands out the pooled instance if there is one and empties the slot, otherwise it
 * creates a new one. recycle puts this instance in the slot, replacing whatever was there.
 */
package com.dravavio.qiwu.module.ui;

public class ChatBean {
    private int speakType;
    private String msg;

    public int getSpeakType() {
        return speakType;
    }

    public void setSpeakType(int speakType) {
        this.speakType = speakType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ChatBean() {

    }

    private static ChatBean sPool;

    /**
     * Lock guarding sPool; obtain and recycle both hold it while touching the slot.
     */
    public static final Object sPoolSync = new Object();

    public static ChatBean obtain() {
        ChatBean m;
        synchronized (sPoolSync) {
            if (sPool != null) {
                m = sPool;
                sPool = null;
                return m;
            }
        }
        return new ChatBean();
    }

    public void recycle() {
        synchronized (sPoolSync) {
            sPool = this;
        }
    }

    public interface ChatType {
        int MACHINE = 0;
        int USER = 1;
    }

    @Override
    public String toString() {
        return "ChatBean{" +
                "speakType=" + speakType +
                ", msg='" + msg + '\'' +
                '}';
    }
}
