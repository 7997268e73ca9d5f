package com.tormeria.howear.model.event;

/**
 * The watch's answer to one packet of a dial being sent: packet length, the index it asks for next, and its status.
 */
public class SendDialDataEvent {
    private int length;
    private int index;
    private int status;

    public SendDialDataEvent(int length, int index, int status) {
        this.length = length;
        this.index = index;
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }
}
