package com.telrolin.iot.smartsdk.core.callback;

/**
 * Each encoded audio buffer the recorder produced.
 */
public interface OnDataReceiver {
    void onReceive(byte[] data);
}
