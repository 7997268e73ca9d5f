/*
 * Declares native calls from the localSocket library, which the static block loads when the class
 * first initializes; createLocalSocket returns a long handle that the other calls take.
 */
package com.tordabex.udp;

class NativeUDP {

    static {
        System.loadLibrary("localSocket");
    }

    public native long createLocalSocket();

    public native int initLocalSocket(long socketFd, String localSocketName);

    public native int close(long socketFd);

    public native int send(long socketFd, byte[] message, int length, String remoteSocketName);

    public native int receive(long socketFd, LocalAddress remoteSocketAddress, byte[] buf, int bufSize);
}
