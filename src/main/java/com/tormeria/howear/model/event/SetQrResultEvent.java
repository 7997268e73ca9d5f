package com.tormeria.howear.model.event;

/**
 * The watch's answer to a QR code set on it: which function, and the result.
 */
public class SetQrResultEvent {
    private int type;
    private int result;

    public SetQrResultEvent(int type, int result) {
        this.type = type;
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public int getResult() {
        return result;
    }
}
