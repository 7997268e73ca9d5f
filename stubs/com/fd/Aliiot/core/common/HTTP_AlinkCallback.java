// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.common;

public abstract class HTTP_AlinkCallback {
    public abstract void onDSGetRecved(String content);

    public abstract void onDynamicRegistered(String result);
}
