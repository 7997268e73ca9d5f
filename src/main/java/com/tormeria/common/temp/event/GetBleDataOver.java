package com.tormeria.common.temp.event;

/**
 * Posted (EventBus) when the watch of this mac stopped sending data.
 */
public class GetBleDataOver {
    private final String mac;

    public GetBleDataOver(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
