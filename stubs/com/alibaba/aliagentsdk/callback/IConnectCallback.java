// Stand-in for the Alipay IoT agent SDK (com.alibaba.aliagentsdk, not served here): a payment
// service is not rebuilt, so its device-credential check always fails and nothing is connected.
package com.alibaba.aliagentsdk.callback;

public interface IConnectCallback {
    void onIotDisconnected();

    void onIotConnected();

    void onIotConnectFailure(String message, int code);
}
