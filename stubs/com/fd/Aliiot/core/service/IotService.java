// Stand-in for the vendor Aliyun IoT bus-code SDK (com.fd.Aliiot, not served here): no IoT cloud is
// reached from here, so every connection fails plainly as "server connect error".
package com.fd.Aliiot.core.service;

import com.fd.Aliiot.core.business.ThingCommunicate;

public class IotService {
    private final ThingCommunicate thingCommunicate;

    public IotService(ThingCommunicate thingCommunicate) {
        this.thingCommunicate = thingCommunicate;
    }
}
