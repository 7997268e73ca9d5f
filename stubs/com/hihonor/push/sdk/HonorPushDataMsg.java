// Stand-in for the Honor push SDK (com.hihonor.push, not served by any registry): push services are
// not rebuilt, so push is unsupported and no token arrives; written from the app's calls.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private String data;

    public String getData() {
        return data;
    }
}
