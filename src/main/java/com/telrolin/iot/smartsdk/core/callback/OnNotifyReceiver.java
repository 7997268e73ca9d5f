package com.telrolin.iot.smartsdk.core.callback;

import com.telrolin.iot.smartsdk.core.pack.EventTransferConst;

/**
 * Events the device sends on its own, not as an answer to a command.
 */
public interface OnNotifyReceiver {
    void onComplete(EventTransferConst event);
}
