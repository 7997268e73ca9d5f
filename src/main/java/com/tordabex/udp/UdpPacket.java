package com.tordabex.udp;

/**
 * One datagram between local sockets: the buffer, how many of its bytes count, and the other side's
 * socket name (the target when sending, the sender after a receive).
 */
public class UdpPacket {

    private final byte[] data;
    private int length;
    private String address;

    public UdpPacket(byte[] data, int length) {
        this(data, length, null);
    }

    public UdpPacket(byte[] data, int length, String address) {
        this.data = data;
        this.length = length;
        this.address = address;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    void setLength(int length) {
        this.length = length;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
