// Stand-in for the Sigmob/WindMill ad SDK (com.windmill, not served by any registry): ad services are not
// rebuilt, so no native ad data is ever handed to the app; these are the types it renders. Written from
// the app's calls.
package com.windmill.sdk.models;

public class AdInfo {
    private final int networkId;

    public AdInfo(int networkId) {
        this.networkId = networkId;
    }

    public int getNetworkId() {
        return networkId;
    }
}
