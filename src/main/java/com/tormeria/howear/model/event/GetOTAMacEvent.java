package com.tormeria.howear.model.event;

/**
 * Posted when the watch names the address it takes a firmware update under.
 */
public class GetOTAMacEvent {
    private String mac;

    public GetOTAMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
