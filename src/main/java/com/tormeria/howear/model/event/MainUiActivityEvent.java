package com.tormeria.howear.model.event;

/**
 * Posted to the main screen with what it is to do (REFRESH_FRIEND_DATA, 888: refresh the friends on the map).
 */
public class MainUiActivityEvent {
    private int type;

    public MainUiActivityEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
