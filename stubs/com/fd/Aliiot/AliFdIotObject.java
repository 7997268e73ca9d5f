// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.MqttException;

/** The MQTT client of the bus-code cloud: it keeps its settings and tells its callback that no connection can be made. */
public class AliFdIotObject {
    private static final AliFdIotObject INSTANCE = new AliFdIotObject();

    private boolean autoReconnect = true;
    private int keepAliveInterval = 60;
    private int qos = 0;
    private String host;
    private String productKey;
    private String deviceName;
    private String userName;
    private String clientId;
    private String timestamp;
    private String authCode;
    private IAliFdIotCallback callback;

    public static AliFdIotObject getInstance() {
        return INSTANCE;
    }

    public boolean isAutoReconnect() { return autoReconnect; }

    public void setAutoReconnect(boolean autoReconnect) { this.autoReconnect = autoReconnect; }

    public int getKeepAliveInterval() { return keepAliveInterval; }

    public void setKeepAliveInterval(int keepAliveInterval) { this.keepAliveInterval = keepAliveInterval; }

    public int getQos() { return qos; }

    public void setQos(int qos) { this.qos = qos; }

    public void setHost(String host) { this.host = host; }

    public void setProductKey(String productKey) { this.productKey = productKey; }

    public void setDevice(String userName, String clientId) {
        this.userName = userName;
        this.clientId = clientId;
    }

    public void setDeviceInfo(String productKey, String deviceName) {
        this.productKey = productKey;
        this.deviceName = deviceName;
    }

    public void setAuthCode(String timestamp, String authCode) {
        this.timestamp = timestamp;
        this.authCode = authCode;
    }

    /** Keeps the callback; true when one is given. */
    public boolean init(Context context, IAliFdIotCallback callback) {
        this.callback = callback;
        return callback != null;
    }

    public void connect() {
        connect(false);
    }

    /** No IoT cloud here: the callback hears a server connect error. */
    public void connect(boolean reconnect) {
        if (callback != null) {
            callback.onIotConnectFailure(new MqttException(MqttException.REASON_CODE_SERVER_CONNECT_ERROR));
        }
    }

    public void disconnect() {
    }
}
