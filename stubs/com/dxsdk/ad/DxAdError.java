// Stand-in for the DX ad SDK's com.dxsdk.ad.DxAdError (the ad network is not rebuilt): why no ad
// came, as a code and a message.
package com.dxsdk.ad;

public class DxAdError {
    private final int code;
    private final String msg;

    public DxAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "DxAdError{code=" + code + ", msg=" + msg + "}";
    }
}
