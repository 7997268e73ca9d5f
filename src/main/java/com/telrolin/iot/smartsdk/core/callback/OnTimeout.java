package com.telrolin.iot.smartsdk.core.callback;

/**
 * A command whose answer did not arrive in time.
 */
public interface OnTimeout {
    void onTimeout();
}
