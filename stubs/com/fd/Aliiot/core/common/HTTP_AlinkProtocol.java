// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.common;

import android.content.Context;

import java.io.IOException;

/** The HTTP device registration of the IoT cloud, which is not reached from here. */
public class HTTP_AlinkProtocol {
    private final String authHost;

    public HTTP_AlinkProtocol(Context context, String authHost, String dataHost, HTTP_AlinkCallback callback) {
        this.authHost = authHost;
    }

    /** No IoT cloud here: registration fails with an IOException. */
    public void getDeviceSecret(String productKey, String deviceName, String productSecret) throws IOException {
        throw new IOException("no IoT auth server: " + authHost);
    }
}
