// Stand-in for the Sifli watch SDK (com.sifli, a vendor SDK no registry here serves). The watch is a
// device and is not rebuilt: no device answers, so every exchange reports failure the way the SDK
// reports it. Written from the app's calls.
package com.sifli.siflireadersdk.error;

public class SFError {
    private final String msg;

    public SFError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
