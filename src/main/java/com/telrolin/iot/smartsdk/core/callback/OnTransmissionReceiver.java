package com.telrolin.iot.smartsdk.core.callback;

import com.telrolin.iot.smartsdk.core.pack.TransmissionUnpacked;

/**
 * Each complete transmission unpacked from a channel.
 */
public interface OnTransmissionReceiver {
    void onComplete(TransmissionUnpacked transmission);
}
