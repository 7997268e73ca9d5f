// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.watchfacelibrary;

public interface OnWFListener {
    /** 0 connected, otherwise not. */
    void onConnectionState(int state);

    /** 0 sent, otherwise failed. */
    void onFileSend(int state);
}
