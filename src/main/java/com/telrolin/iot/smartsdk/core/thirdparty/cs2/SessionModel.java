package com.telrolin.iot.smartsdk.core.thirdparty.cs2;

/**
 * A P2P session as the CS2 service reports it: its handle, its mode (P2P, RLY, ...), the device and
 * both ends' addresses.
 */
public class SessionModel {
    public int session;
    public String mode = "";
    public String did;
    public String my_lan_ip;
    public int my_lan_port;
    public String remote_ip;
    public int remote_port;

    @Override
    public String toString() {
        return "SessionModel{session=" + session + ", mode=" + mode + ", did=" + did
                + ", local=" + my_lan_ip + ":" + my_lan_port + ", remote=" + remote_ip + ":" + remote_port + "}";
    }
}
