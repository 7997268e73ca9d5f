package com.tormeria.howear.model.event;

/**
 * Posted when the stored user changed and the screens are to show it again.
 */
public class RefreshUserInfoEvent {
    private int type;

    public RefreshUserInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
