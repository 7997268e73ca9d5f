package com.telrolin.iot.smartsdk.core.callback;

import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst;

/**
 * A command whose answer has arrived complete.
 */
public interface OnEventReceiver {
    void onComplete(CommandTransferConst command);
}
