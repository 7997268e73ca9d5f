// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.business;

import com.fd.Aliiot.AliFdIotObject;

/** The message channel of a connected client. */
public class ThingCommunicate {
    private final AliFdIotObject iotObject;

    public ThingCommunicate(AliFdIotObject iotObject) {
        this.iotObject = iotObject;
    }

    public AliFdIotObject getIotObject() {
        return iotObject;
    }
}
