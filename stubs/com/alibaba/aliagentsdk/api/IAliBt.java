// Stand-in for the Alipay IoT agent SDK (com.alibaba.aliagentsdk, not served here): a payment
// service is not rebuilt, so its device-credential check always fails and nothing is connected.
package com.alibaba.aliagentsdk.api;

/** A Bluetooth channel the agent talks to the device through. */
public interface IAliBt {
}
