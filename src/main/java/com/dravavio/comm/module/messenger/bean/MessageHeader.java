package com.dravavio.comm.module.messenger.bean;

/**
 * The JSON header of a message between the SDK's processes: what the message asks for (its action,
 * MessengerControl.HEADER_TYPE_LOG for a log line).
 */
public class MessageHeader {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
