// Stand-in for the CS2 P2P SDK's com.p2p.P2PSDK (a vendor relay service with a native library, not
// served and not rebuilt): every start is refused, so a CS2 connection fails the way it does when
// the service cannot be reached; LAN (TCP/UDP) connections do not use it.
package com.p2p;

import android.content.Context;

import com.telrolin.iot.smartsdk.core.thirdparty.cs2.DIDModel;
import com.telrolin.iot.smartsdk.core.thirdparty.cs2.SessionModel;

public class P2PSDK {
    /** PPCS result: the P2P library is not initialized. */
    public static final int ERROR_PPCS_NOT_INITIALIZED = -1;

    public static boolean AVAILABLE_RP2P = false;
    public static boolean AVAILABLE_0x7X_Timeout = false;

    private static P2PSDK instance;

    public String mLastResultString = "";
    public boolean mIsReadWriteTesterRun;

    public static synchronized P2PSDK getInstance() {
        if (instance == null) instance = new P2PSDK();
        return instance;
    }

    public static String getP2PErrorMessage(int code) {
        return code == ERROR_PPCS_NOT_INITIALIZED ? "ERROR_PPCS_NOT_INITIALIZED" : "ERROR_PPCS(" + code + ")";
    }

    public void configP2PSDK(Context context) {
    }

    public String checkDID(String did) {
        return did == null ? null : did.trim().toUpperCase();
    }

    public void updateDIDModel(DIDModel model) {
    }

    public int initializeP2P(String initString) {
        mLastResultString = "P2P service not available: " + getP2PErrorMessage(ERROR_PPCS_NOT_INITIALIZED);
        return ERROR_PPCS_NOT_INITIALIZED;
    }

    public void networkDetect(String initString) {
        mLastResultString = "network detect: P2P service not available";
    }

    /** No session exists without the service: always null. */
    public SessionModel checkSession(int session) {
        mLastResultString = "session " + session + ": " + getP2PErrorMessage(ERROR_PPCS_NOT_INITIALIZED);
        return null;
    }

    public void deInitializeP2P() {
    }
}
