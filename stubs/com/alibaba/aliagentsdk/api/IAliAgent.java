// Stand-in for the Alipay IoT agent SDK (com.alibaba.aliagentsdk, not served here): a payment
// service is not rebuilt, so its device-credential check always fails and nothing is connected.
package com.alibaba.aliagentsdk.api;

import com.alibaba.aliagentsdk.callback.IConnectCallback;
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback;

public interface IAliAgent {
    void setLpConnectedCallback(IConnectCallback callback);

    void customBtImpl(IAliBt bt);

    void checkFgsState(IFgsStateCheckCallback callback);

    void connectLp();

    void disconnectLp();
}
