package com.tormeria.common.temp.event;

/**
 * The watch's answer to one packet of a picture being sent: packet length, the index it asks for next, and its status.
 */
public class SendImageAnswerEvent {
    private int length;
    private int index;
    private int status;

    public SendImageAnswerEvent(int length, int index, int status) {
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
