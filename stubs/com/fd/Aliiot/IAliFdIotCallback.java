// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface IAliFdIotCallback {
    void onIotDisconnected(Throwable exception);

    void onIotConnected();

    void onIotConnectFailure(Throwable exception);

    void onMessageArrived(String topic, MqttMessage message);

    void onIotMessageArrived(String data, String message, int code);

    void onBusCodeMessageArrived(String data, String message, int code);
}
