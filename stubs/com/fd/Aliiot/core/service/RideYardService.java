// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.service;

import com.fd.Aliiot.core.business.ThingCommunicate;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttToken;

/** Uploads the ride-code data to the cloud. */
public class RideYardService {
    /** Told when an upload fails. */
    public interface UploadFailListener {
        void onFailure(IMqttToken token, Throwable exception);
    }

    private final ThingCommunicate thingCommunicate;

    public RideYardService(ThingCommunicate thingCommunicate) {
        this.thingCommunicate = thingCommunicate;
    }

    /** No IoT cloud here: each upload fails as not connected. */
    public void uploadData(String data, String topic, UploadFailListener listener) {
        if (listener != null) {
            listener.onFailure(new MqttToken("upload"), new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
        }
    }
}
