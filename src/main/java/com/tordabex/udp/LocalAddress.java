package com.tordabex.udp;

/**
 * Name of the local (abstract-namespace) socket a datagram came from; NativeUDP.receive fills it in.
 */
public class LocalAddress {

    String name;

    public String getName() {
        return name;
    }
}
