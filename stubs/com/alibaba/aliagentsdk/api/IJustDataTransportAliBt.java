// Stand-in for the Alipay IoT agent SDK (com.alibaba.aliagentsdk, not served here): a payment
// service is not rebuilt, so its device-credential check always fails and nothing is connected.
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback;
import com.alibaba.aliagentsdk.callback.ISend2BtCallback;

/** A channel that only carries bytes both ways. */
public interface IJustDataTransportAliBt extends IAliBt {
    void sendData(byte[] data, ISend2BtCallback callback);

    void setBtDataUploadCallback(IBtDataUploadCallback callback);
}
