// Stand-in for the CS2 P2P SDK's native com.p2p.pppp_api.PPCS_APIs (not served, not rebuilt): each
// call answers "not initialized" (-1), as the native library does before a successful start.
package com.p2p.pppp_api;

public class PPCS_APIs {
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;

    public static int PPCS_Connect(String did, byte enableLanSearch, int udpPort) {
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_ConnectByServer(String did, byte enableLanSearch, int udpPort, String serverString) {
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_Connect_Break() {
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_ForceClose(int session) {
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_Read(int session, byte channel, byte[] data, int[] size, int timeoutMs) {
        size[0] = 0;
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_Write(int session, byte channel, byte[] data, int size) {
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public static int PPCS_Check_Buffer(int session, byte channel, int[] writeSize, int[] readSize) {
        return ERROR_PPCS_NOT_INITIALIZED;
    }
}
