package com.tordabex.udp;

import java.io.IOException;

/**
 * Datagram socket over a named local socket (NativeUDP). A server binds the given name; a client binds
 * a name of its own derived from it, so that the server can answer to the sender's address.
 */
public class UdpSocket {

    private final NativeUDP nativeUDP = new NativeUDP();
    private final long socketFd;
    private final String localName;

    public UdpSocket(String address, boolean isClient) throws IOException {
        localName = isClient ? address + "." + android.os.Process.myPid() : address;
        socketFd = nativeUDP.createLocalSocket();
        if (socketFd < 0 || nativeUDP.initLocalSocket(socketFd, localName) < 0) {
            if (socketFd >= 0) {
                nativeUDP.close(socketFd);
            }
            throw new IOException("cannot bind local socket " + localName);
        }
    }

    public String getLocalName() {
        return localName;
    }

    /** Sends the packet's first getLength() bytes to its address; returns the bytes sent, or -1. */
    public int send(UdpPacket packet) {
        return nativeUDP.send(socketFd, packet.getData(), packet.getLength(), packet.getAddress());
    }

    /** Blocks until a datagram arrives; fills the packet's buffer, length and sender address. */
    public void receive(UdpPacket packet) throws IOException {
        LocalAddress from = new LocalAddress();
        int read = nativeUDP.receive(socketFd, from, packet.getData(), packet.getData().length);
        if (read < 0) {
            throw new IOException("receive failed on " + localName);
        }
        packet.setLength(read);
        packet.setAddress(from.getName());
    }

    public void close() {
        nativeUDP.close(socketFd);
    }
}
