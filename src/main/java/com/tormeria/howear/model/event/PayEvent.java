package com.tormeria.howear.model.event;

/**
 * The outcome of a payment: 1 paid, 2 failed or cancelled.
 */
public class PayEvent {
    private int type;

    public PayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
