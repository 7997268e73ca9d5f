package com.telrolin.iot.smartsdk.core.callback;

/**
 * Channel state changes (newState) with the reason or channel index.
 */
public interface OnStateChanged {
    void onStateChanged(int newState, int reason);
}
